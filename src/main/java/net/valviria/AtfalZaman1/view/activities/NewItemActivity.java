package net.valviria.AtfalZaman1.view.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import net.valviria.AtfalZaman1.R;

/**
 * "Add your ad" screen; shows the category it was opened for (the "category_type" extra).
 */
public class NewItemActivity extends AppCompatActivity {
    private TextView tv_category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_item);
        tv_category = (TextView) findViewById(R.id.tv_category);
        tv_category.setText("القسم: " + getIntent().getStringExtra("category_type"));
    }
}
