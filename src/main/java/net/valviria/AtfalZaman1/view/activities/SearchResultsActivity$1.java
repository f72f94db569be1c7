package net.valviria.AtfalZaman1.view.activities;

import android.view.View;

/**
 * Back arrow in the custom action bar; same as the system back button.
 */
class SearchResultsActivity$1
  implements View.OnClickListener
{
  private SearchResultsActivity activity;

  SearchResultsActivity$1(SearchResultsActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onBackPressed();
  }
}
