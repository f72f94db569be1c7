/*
 * Displays a single line naming the lantern number that the starting intent carries.
 */
package net.valviria.AtfalZaman1.view.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import net.valviria.AtfalZaman1.R;

/**
 * Shows the lantern chosen in MainPanelActivity, numbered 1 to 8 by the "fNum" extra.
 */
public class FanosActivity extends AppCompatActivity {
    private TextView tv_fanos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fanos);
        tv_fanos = (TextView) findViewById(R.id.tv_fanos);
        // Without the "fNum" extra, getIntExtra falls back to 1, so the screen then names lantern
        // 1.
        tv_fanos.setText("فانوس " + getIntent().getIntExtra("fNum", 1));
    }
}
