/*
 * Shows a search-results screen under a custom action bar whose title is set to a fixed Arabic
 * caption. onCreate installs the custom title view, builds a SearchResultsPresenter for this
 * activity, then looks up the views and wires the back icon; onPause and onResume forward to the
 * presenter.
 */
package net.valviria.AtfalZaman1.view.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.presenter.SearchResultsPresenter;

public class SearchResultsActivity extends AppCompatActivity {
	private ImageView iv_back;
	private static String[] XMEN ;
	private static ViewPager mPager;
	private static int currentPage = 0;
	private ArrayList<String> XMENArray= new ArrayList<String>();
	private TextView tv_actionbar;
	private SearchResultsPresenter presenter;
	private void init() {
		tv_actionbar.setText("نتائج البحث");
	}
	public void initUI(){
		iv_back=(ImageView)findViewById(R.id.iv_id);
		tv_actionbar = (TextView) findViewById(R.id.tv_iact1);

		iv_back.setOnClickListener(new BackListener(this));
	}

	private SearchResultsActivity act;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_results);
		// Replaces all display options with DISPLAY_SHOW_CUSTOM alone, which hides the default
		// title and home icon so only the custom_title layout shows.
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.custom_title);
		act=this;
		if(presenter==null) {
			presenter = new SearchResultsPresenter(act);
		}

		// initUI must come before init, because init writes to tv_actionbar, which initUI looks up
		// from the custom title.
		initUI();
		init();
	}

	@Override
	protected void onPause() {
		super.onPause();
		presenter.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		presenter.onResume();
	}

    static class BackListener
      implements View.OnClickListener
    {
      private SearchResultsActivity activity;

      BackListener(SearchResultsActivity activity) {
        this.activity = activity;
      }
  
      @Override
      public void onClick(View view)
      {
        this.activity.onBackPressed();
      }
    }
}
