/*
 * Only inflates the main_activity layout; it looks up no views and adds no listeners or state.
 */
package net.valviria.AtfalZaman1.view.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import net.valviria.AtfalZaman1.R;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

    }
}
