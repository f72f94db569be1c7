/*
 * Shows a control panel screen whose only action is a tappable view that opens a web control panel
 * in an external browser. onCreate sets the layout and the custom action bar. It then calls
 * initUI, which finds the views and wires the back arrow and the link. Last it calls init, which
 * sets the title on the view that initUI found.
 */
package net.valviria.AtfalZaman1.view.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.valviria.AtfalZaman1.R;

public class ControlPanelActivity extends AppCompatActivity
{
    private static  String[] XMEN= null;
    private static ViewPager mPager;
    private static int currentPage = 0;
    private ImageView iv_back;
    private TextView tv_actionbar;
    private void init()
    {
        // The title is a literal string here rather than a string resource, so resource qualifiers
        // do not change it.
        tv_actionbar.setText("لوحة التحكم");
    }

    public void initFonts()
    {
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

        tv_control_panel=(TextView)findViewById(R.id.control_panel);
        tv_control_panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh view intent. NO_HISTORY keeps the browser page off the
                // back stack once the user leaves it. NEW_DOCUMENT together with MULTIPLE_TASK
                // opens the page as a new task every time instead of reusing an earlier one.
                Uri uriUrl = Uri.parse("http://www.control-site.example/cp/index");
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                launchBrowser.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                startActivity(launchBrowser);
            }
        });

    }

    private ControlPanelActivity act;
    private ArrayList<String> XMENArray = new ArrayList<String>();
    private ArrayList<String> myList;
    private TextView tv_control_panel;


    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.control_panel);
        
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.my_action_bar_not_ar);


        Intent i=getIntent();
        i.getSerializableExtra("images_array");
        // initUI must come before init, because init writes to the title view that initUI looks
        // up.
        initUI();
        init();
        initFonts();


    }
    
    
}
