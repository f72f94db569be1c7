package net.valviria.AtfalZaman1.view.activities;

import android.content.Intent;
import android.view.View;

/**
 * Sign-in link; starts a new SignInActivity and leaves this screen on the back stack.
 */
class RestorePasswordActivity$2
  implements View.OnClickListener
{
	private RestorePasswordActivity activity;

	RestorePasswordActivity$2(RestorePasswordActivity activity) {
		this.activity = activity;
	}
  
  @Override
  public void onClick(View view)
  {
	  this.activity.startActivity(new Intent(this.activity, SignInActivity.class));
  }
}
