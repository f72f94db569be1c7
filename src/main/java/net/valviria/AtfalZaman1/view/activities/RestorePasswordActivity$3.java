package net.valviria.AtfalZaman1.view.activities;

import android.content.Intent;
import android.view.View;

/**
 * Sign-up link; starts SignUpActivity and leaves this screen on the back stack.
 */
class RestorePasswordActivity$3
  implements View.OnClickListener
{
  private RestorePasswordActivity activity;

  RestorePasswordActivity$3(RestorePasswordActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
	  this.activity.startActivity(new Intent(this.activity, SignUpActivity.class));
  }
}
