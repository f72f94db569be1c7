/*
 * Shows the password layout under the custom action bar and titles it with R.string.pass.
 */
package net.valviria.AtfalZaman1.view.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import net.valviria.AtfalZaman1.R;

public class PasswordActivity extends AppCompatActivity
{

    private TextView tv_abar_title;

    public void initUI()
    {
        tv_abar_title = (TextView) findViewById(R.id.tv_actionbar_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.my_action_bar);
        initUI();

        // initUI must run first; before it runs, tv_abar_title is null and this call would throw.
        tv_abar_title.setText(R.string.pass);
    }
}
