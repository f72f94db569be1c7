/*
 * Shows a password-restore screen with a mobile-number field, a restore button and links back, to
 * sign-in and to sign-up. onCreate inflates the layout, then initUi looks up the views and
 * attaches one static listener class per view, each handed this activity, and initFonts then
 * applies the app's bold typeface. The restore button only shows a fixed toast through the
 * Ma3allemApp singleton; no request is sent.
 */
package net.valviria.AtfalZaman1.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.config.Ma3allemApp;

public class RestorePasswordActivity extends AppCompatActivity {
    private TextView tv_back;
    private TextView tv_signin;
    private TextView tv_register;
    private EditText ed_mobile;
    private Button bt_restore;
    /**
     * Self-reference that RestoreButtonListener reads as the toast context; onCreate sets it
     * before initUi, so it is filled before any click can happen.
     */
    RestorePasswordActivity activity;

    /**
     * Must run after initUi, since it dereferences ed_mobile and bt_restore, which stay null until
     * findViewById fills them.
     */
    public void initFonts() {
        ed_mobile.setTypeface(Ma3allemApp.getInstance().
                getTypeFace_29ltbukrabold());
        bt_restore.setTypeface(Ma3allemApp.getInstance().
                getTypeFace_29ltbukrabold());
    }
    public void initUi(){
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new BackListener(this));
        tv_signin = (TextView) findViewById(R.id.tv_signin);
        tv_signin.setOnClickListener(new SignInLinkListener(this));
        tv_register = (TextView) findViewById(R.id.tv_signup);
        tv_register.setOnClickListener(new SignUpLinkListener(this));
        ed_mobile = (EditText) findViewById(R.id.ed_number);
        bt_restore = (Button) findViewById(R.id.bt_restore_password);
        bt_restore.setOnClickListener(new RestoreButtonListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore_password);
        // Makes the status bar translucent so the layout can draw beneath it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity =this;
        initUi();
        initFonts();

    }

    /**
     * The listeners are static nested classes, so each receives the activity through its
     * constructor rather than holding an implicit outer reference.
     */
    static class BackListener implements View.OnClickListener
    {
      private RestorePasswordActivity activity;

      BackListener(RestorePasswordActivity activity) {
        this.activity = activity;
      }
  
      @Override
      public void onClick(View view)
      {
        this.activity.onBackPressed();
      }
    }

    static class SignInLinkListener
      implements View.OnClickListener
    {
        private RestorePasswordActivity activity;

        SignInLinkListener(RestorePasswordActivity activity) {
            this.activity = activity;
        }
  
      @Override
      public void onClick(View view)
      {
          // Opens sign-in on top of this screen; this activity is not finished, so pressing back
          // returns here.
          this.activity.startActivity(new Intent(this.activity, SignInActivity.class));
      }
    }

    static class SignUpLinkListener
      implements View.OnClickListener
    {
      private RestorePasswordActivity activity;

      SignUpLinkListener(RestorePasswordActivity activity) {
        this.activity = activity;
      }
  
      @Override
      public void onClick(View view)
      {
          this.activity.startActivity(new Intent(this.activity, SignUpActivity.class));
      }
    }

    static class RestoreButtonListener
      implements View.OnClickListener
    {
      private RestorePasswordActivity activity;

      RestoreButtonListener(RestorePasswordActivity activity) {
        this.activity = activity;
      }
  
      @Override
      public void onClick(View view)
      {
        Ma3allemApp.getInstance().
        makeToast("حدثت مشكلة يرجي الرجوع للادارة تليفونيا",this.activity.activity);
      }
    }
}
