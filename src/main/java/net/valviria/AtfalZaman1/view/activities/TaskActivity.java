/*
 * Shows the task screen. It inflates activity_task with a translucent status bar, creates a
 * TaskPresenter once and forwards onPause and onResume to it. It also binds a back link that opens
 * HomeActivity.
 */
package net.valviria.AtfalZaman1.view.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.presenter.TaskPresenter;

public class TaskActivity extends AppCompatActivity {
    private TaskActivity act;
    private TaskPresenter presenter;
    private ImageView iv_back;

    private TextView tv_actionbar, tv_back;

    private static ViewPager mPager;
    private static int currentPage = 0;
    private static String[] XMEN;


    private ArrayList<String> XMENArray = new ArrayList<String>();


    private void init() {


    }

    public void initFonts()
    {

    }
    public void initUI()
    {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_actionbar = (TextView) findViewById(R.id.tv_abar_title);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new BackListener(this));
    }
    /**
     * RequiresApi only tells lint that this method needs API 21; it adds no check at run time.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        act=this;

        // Created once per instance, so the lifecycle forwards below always find a presenter.
        if(presenter==null) presenter=new TaskPresenter(act);

        initUI();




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

    /**
     * Back link that starts HomeActivity through a plain intent with no flags instead of calling
     * onBackPressed. This screen is not finished here.
     */
    static class BackListener implements View.OnClickListener
    {
        private TaskActivity activity;

        BackListener(TaskActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View v)
        {
            activity.startActivity(new Intent(activity, HomeActivity.class));
        }
    }
}
