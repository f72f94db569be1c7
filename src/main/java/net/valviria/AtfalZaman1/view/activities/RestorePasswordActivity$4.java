package net.valviria.AtfalZaman1.view.activities;

import android.view.View;

import net.valviria.AtfalZaman1.config.Ma3allemApp;

/**
 * Restore button handler; the toast context is the outer activity's own field, which onCreate
 * sets.
 */
class RestorePasswordActivity$4
  implements View.OnClickListener
{
  private RestorePasswordActivity activity;

  RestorePasswordActivity$4(RestorePasswordActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    Ma3allemApp.getInstance().
    makeToast("حدثت مشكلة يرجي الرجوع للادارة تليفونيا",this.activity.activity);
  }
}
