package net.valviria.AtfalZaman1.view.activities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.cach.SharedUser;
import net.valviria.AtfalZaman1.config.ContextWrapper;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.interfaces.ICart;
import net.valviria.AtfalZaman1.presenter.LoginPresenter;

/**
 * Login screen. A successful sign-in stores the user in shared preferences, then loads the cart
 * before opening categories.
 */
public class SignInActivity extends AppCompatActivity {
    private TextView tv_back;
    private TextView tv_register;
    private TextView tv_forgotpassword;
    private Button bt_signin;
    String username;
    String password;
    EditText usernameField;
    EditText passwordField;
    SignInActivity activity;
    private LoginPresenter presenter;
    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped before onCreate runs, so every later resource lookup goes
        // through ContextWrapper.wrap.
        super.attachBaseContext(ContextWrapper.wrap(newBase));
    }

    // fetches the user's cart, caches its item count and opens the categories screen
    public void callUpdateCart() {
        // Sends the user id saved by the login callback, or an empty string when none is stored.
        Ma3allemApp.getRestCartAdapter().create(ICart.class).getCarts(
                getSharedPreferences(SharedUser.shared_pref_NAME, 0).getString(SharedUser.sharedID, ""),
                new SignInActivity$5(this));

    }


    public void initFonts() {
        usernameField.setTypeface(Ma3allemApp.getInstance().
                getTypeFace_29ltbukrabold());
        passwordField.setTypeface(Ma3allemApp.getInstance().
                getTypeFace_29ltbukrabold());

    }
    public void initUi(){



        tv_forgotpassword = (TextView) findViewById(R.id.tv_forgot);
        tv_forgotpassword.setOnClickListener(new SignInActivity$1(this));
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new SignInActivity$2(this));
        usernameField = (EditText) findViewById(R.id.ed_email);
        passwordField = (EditText) findViewById(R.id.ed_password);

        tv_register = (TextView) findViewById(R.id.tv_signup);
        tv_register.setOnClickListener(new SignInActivity$3(this));
        bt_signin=(Button)findViewById(R.id.bt_signin);
        bt_signin.setOnClickListener(new SignInActivity$4(this));
        // The button's font is set here, while the two text fields are styled in initFonts.
        bt_signin.setTypeface(Ma3allemApp.getInstance().
                getTypeFace_29ltbukrabold());

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Asked on every creation until granted; sign-in does not wait for the answer.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
        }
        initUi();
        initFonts();

          // Set after initUi, which is fine because the click handlers read it only when clicked,
          // after onCreate returns.
          activity=this;
        // Created once per instance; onPause and onResume use it without a null check, so it must
        // exist before onResume.
        if(presenter==null)
            presenter=new LoginPresenter(activity);

    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }
}
