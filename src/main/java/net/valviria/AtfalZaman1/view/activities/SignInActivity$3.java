package net.valviria.AtfalZaman1.view.activities;

import android.content.Intent;
import android.view.View;

/**
 * Sign-up link; opens SignUpActivity and keeps sign-in on the back stack.
 */
class SignInActivity$3
  implements View.OnClickListener
{
  private SignInActivity activity;

  SignInActivity$3(SignInActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
	  this.activity.startActivity(new Intent(this.activity, SignUpActivity.class));
  }
}
