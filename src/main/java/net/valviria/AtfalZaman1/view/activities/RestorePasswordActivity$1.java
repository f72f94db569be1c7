package net.valviria.AtfalZaman1.view.activities;

import android.view.View;

/**
 * Back link; behaves exactly like the system back button.
 */
class RestorePasswordActivity$1 implements View.OnClickListener
{
  private RestorePasswordActivity activity;

  RestorePasswordActivity$1(RestorePasswordActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onBackPressed();
  }
}
