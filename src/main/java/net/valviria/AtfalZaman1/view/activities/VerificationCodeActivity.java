/*
 * Shows the number-verification screen under a yellow support action bar that displays a custom
 * layout, and sets the bar's title to verify_number. A confirm button and a back image are wired
 * to static listeners that hold the activity.
 */
package net.valviria.AtfalZaman1.view.activities;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.valviria.AtfalZaman1.R;

public class VerificationCodeActivity extends AppCompatActivity
{
    private TextView tv_abar_title;
    private Button bt_confirm;
    private ImageView iv_back;
    public void initUI()
    {
        tv_abar_title = (TextView) findViewById(R.id.tv_abar_title);

        bt_confirm = (Button) findViewById(R.id.bt_confirm);
        bt_confirm.setOnClickListener(new ConfirmListener(this));

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new BackListener(this));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code);
        // DISPLAY_SHOW_CUSTOM alone clears the other display flags, so the bar shows only the
        // custom view set below.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setBackgroundDrawable(new
                ColorDrawable(getResources().getColor(R.color.colorYellow)));
        getSupportActionBar().setCustomView(R.layout.abar_lay);

        // Runs after both setContentView and setCustomView, so findViewById can search the content
        // layout and the custom action-bar view alike. The title is set on the next line, once
        // tv_abar_title is bound.
        initUI();
        tv_abar_title.setText(R.string.verify_number);
    }

    static class ConfirmListener implements View.OnClickListener
    {
        private VerificationCodeActivity activity;

        ConfirmListener(VerificationCodeActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View v)
        {
        }
    }

    /**
     * Back image that delegates to the activity's normal back handling.
     */
    static class BackListener implements View.OnClickListener
    {
        private VerificationCodeActivity activity;

        BackListener(VerificationCodeActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View v)
        {
            activity.onBackPressed();
        }
    }
}
