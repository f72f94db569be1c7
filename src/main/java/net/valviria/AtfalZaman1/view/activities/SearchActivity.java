/*
 * Builds one multi-line text from four string extras, each on its own line after its own label.
 */
package net.valviria.AtfalZaman1.view.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import net.valviria.AtfalZaman1.R;

/**
 * Shows the search the caller sends: the extras "key", "phone", "ledger" and "category".
 */
public class SearchActivity extends AppCompatActivity {
    private TextView tv_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        tv_search = (TextView) findViewById(R.id.tv_search);
        // getStringExtra returns null for any extra the caller left out, and string concatenation
        // prints that as the word null on its line.
        tv_search.setText("كلمة البحث: " + getIntent().getStringExtra("key")
                + "\nالهاتف: " + getIntent().getStringExtra("phone")
                + "\nالسجل: " + getIntent().getStringExtra("ledger")
                + "\nالقسم: " + getIntent().getStringExtra("category"));
    }
}
