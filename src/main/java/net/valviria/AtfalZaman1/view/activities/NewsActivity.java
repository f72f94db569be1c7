/*
 * Hosts the news screen. onCreate installs the custom action bar and creates a NewsPresenter for
 * this activity. It then looks up the back arrow and title and sets the title from R.string.news.
 * Each onPause and onResume is forwarded to the presenter after the framework call.
 */
package net.valviria.AtfalZaman1.view.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.config.ContextWrapper;
import net.valviria.AtfalZaman1.presenter.NewsPresenter;

public class NewsActivity extends AppCompatActivity 
{
    private static  String[] XMEN= null;
    private static ViewPager mPager;
    private static int currentPage = 0;
    private ImageView iv_back;
    private TextView tv_actionbar;
    private NewsPresenter presenter;

    private void init()
    {
        tv_actionbar.setText(R.string.news);
           
    }

    
    @Override
    protected void attachBaseContext(Context newBase) {
        // Because the wrapped context is installed before onCreate, the title string and the other
        // resources are resolved through the result of ContextWrapper.wrap.
        super.attachBaseContext(ContextWrapper.wrap(newBase));
    }

    public void initUI()
    {  		
        iv_back=(ImageView)findViewById(R.id.iv_back);
        tv_actionbar=(TextView)findViewById(R.id.tv_actionbar_title);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private NewsActivity act;
    private ArrayList<String> XMENArray = new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.my_action_bar_not_ar);

        act = this;
        // A new activity instance always starts with presenter null, so each creation builds its
        // own presenter before onResume can reach it.
        if(presenter == null)
            presenter = new NewsPresenter(act);
        initUI();
        init();

    }
    @Override
    protected void onPause() {
        super.onPause();
        // The framework pause runs first, then the presenter is told the screen is paused.
        presenter.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate, so the presenter is never null here.
        presenter.onResume();
    }
}
