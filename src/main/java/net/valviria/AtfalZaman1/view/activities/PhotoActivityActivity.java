/*
 * Shows a horizontally scrolling strip of images whose list of strings arrives in the launching
 * intent under "images_array". onCreate reads that extra, inflates the layout and custom action
 * bar, then calls initUI, which looks up the views and hands the list and this activity to
 * ImagesMasterDetailsAdapter. The title text is set only after initUI has found its view.
 */
package net.valviria.AtfalZaman1.view.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.adapters.ImagesMasterDetailsAdapter;

public class PhotoActivityActivity extends AppCompatActivity {

    private TextView TV_ACTIONBAR;
    private ImageView iv_back;
    private RecyclerView horizontal_recycler_view;
    private ImagesMasterDetailsAdapter horizontalAdapter;
    private PhotoActivityActivity act;
    /**
     * Starts empty but is replaced in onCreate by the intent extra before initUI runs, so the
     * adapter holds the list that was passed in, not this initial one.
     */
    private List<String> data_list = new ArrayList<>();
    private ListView lv_regions;


    public void initUI() {

        TV_ACTIONBAR = (TextView) findViewById(R.id.TV_ACTIONBAR);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        horizontal_recycler_view = (RecyclerView) findViewById(R.id.horizontal_recycler_view);

        // The adapter receives data_list and act as they are at this moment, so onCreate must
        // assign the extra and act before calling initUI. If the intent carries no "images_array"
        // extra, the list passed here is null.
        horizontalAdapter = new ImagesMasterDetailsAdapter(data_list, getApplicationContext(), act);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(PhotoActivityActivity.this, LinearLayoutManager.HORIZONTAL, false);
        horizontal_recycler_view.setLayoutManager(horizontalLayoutManager);
        horizontal_recycler_view.setAdapter(horizontalAdapter);


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences shared = getSharedPreferences("lang", MODE_PRIVATE);
        String lang = (shared.getString("lang", ""));
        if (lang.equals("arabic")) {


        } else {

        }

        setContentView(R.layout.activity_images_master_details);
        act = PhotoActivityActivity.this;

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.layout_actionbar_main_titled);
        getIntent();

        data_list = (ArrayList<String>) getIntent().getSerializableExtra("images_array");

        initUI();
        TV_ACTIONBAR.setText("معرض الصور");


    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
