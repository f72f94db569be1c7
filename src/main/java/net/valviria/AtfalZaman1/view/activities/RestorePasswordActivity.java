package net.valviria.AtfalZaman1.view.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.config.Ma3allemApp;

/**
 * Screen for restoring a password from a mobile number, with links back to sign-in and sign-up.
 */
public class RestorePasswordActivity extends AppCompatActivity {
    private TextView tv_back;
    private TextView tv_signin;
    private TextView tv_register;
    private EditText ed_mobile;
    private Button bt_restore;
    RestorePasswordActivity activity;

    /**
     * Must run after initUi, which looks up both views; before that the fields are null.
     */
    public void initFonts() {
        ed_mobile.setTypeface(Ma3allemApp.getInstance().
                getTypeFace_29ltbukrabold());
        bt_restore.setTypeface(Ma3allemApp.getInstance().
                getTypeFace_29ltbukrabold());
    }
    public void initUi(){
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new RestorePasswordActivity$1(this));
        tv_signin = (TextView) findViewById(R.id.tv_signin);
        tv_signin.setOnClickListener(new RestorePasswordActivity$2(this));
        tv_register = (TextView) findViewById(R.id.tv_signup);
        tv_register.setOnClickListener(new RestorePasswordActivity$3(this));
        ed_mobile = (EditText) findViewById(R.id.ed_number);
        bt_restore = (Button) findViewById(R.id.bt_restore_password);
        bt_restore.setOnClickListener(new RestorePasswordActivity$4(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore_password);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The restore button's handler reads this field as the toast context when clicked.
        activity =this;
        // initUi has to come before initFonts, which styles the views it finds.
        initUi();
        initFonts();

    }
}
