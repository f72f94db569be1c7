package net.valviria.AtfalZaman1.view.activities;

import android.view.View;

/**
 * Back link; same as pressing the system back button.
 */
class SignInActivity$2
  implements View.OnClickListener
{
	private SignInActivity activity;

	SignInActivity$2(SignInActivity activity) {
		this.activity = activity;
	}
  
  @Override
  public void onClick(View view)
  {
    this.activity.onBackPressed();
  }
}
