/*
 * Static screen: onCreate calls the parent first, as the Activity lifecycle requires, then
 * inflates the about layout.
 */
package net.valviria.AtfalZaman1.view.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import net.valviria.AtfalZaman1.R;

/**
 * Shows the text about the app.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
