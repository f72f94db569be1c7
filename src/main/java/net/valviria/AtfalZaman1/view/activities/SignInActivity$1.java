package net.valviria.AtfalZaman1.view.activities;

import android.content.Intent;
import android.view.View;

/**
 * Forgot-password link; opens RestorePasswordActivity over the sign-in screen.
 */
class SignInActivity$1
  implements View.OnClickListener
{
  private SignInActivity activity;

  SignInActivity$1(SignInActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
	  this.activity.startActivity(new Intent(this.activity, RestorePasswordActivity.class));
  }
}
