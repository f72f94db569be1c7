/*
 * Runs the sign-in screen: it reads a username and password, calls the login endpoint through
 * Retrofit, stores the returned user profile in shared preferences, then fetches that user's cart
 * and opens the categories screen. Control flows from SignInButtonListener to LoginCallback, which
 * on success calls callUpdateCart, whose CartCallback caches the cart count and starts
 * CategoriesActivity. The Ma3allemApp singleton shows a progress dialog for the length of the
 * login request and hides it on both success and failure. onCreate also asks for fine location
 * permission and creates a LoginPresenter whose pause and resume follow the activity's.
 */
package net.valviria.AtfalZaman1.view.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.cach.CartSharedPreference;
import net.valviria.AtfalZaman1.cach.SharedUser;
import net.valviria.AtfalZaman1.config.ContextWrapper;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.interfaces.ICart;
import net.valviria.AtfalZaman1.interfaces.IUser;
import net.valviria.AtfalZaman1.model.Carts;
import net.valviria.AtfalZaman1.model.SignInMain;
import net.valviria.AtfalZaman1.presenter.LoginPresenter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SignInActivity extends AppCompatActivity {
    private TextView tv_back;
    private TextView tv_register;
    private TextView tv_forgotpassword;
    private Button bt_signin;
    /**
     * Copied from the two input fields on each sign-in click and passed as-is to the login
     * request; empty text is sent unchanged.
     */
    String username;
    String password;
    EditText usernameField;
    EditText passwordField;
    /**
     * Self-reference used as the context for the dialog and toasts; onCreate assigns it after
     * initUi, which works because only click and callback code reads it.
     */
    SignInActivity activity;
    private LoginPresenter presenter;
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextWrapper.wrap(newBase));
    }

    // fetches the user's cart, caches its item count and opens the categories screen
    public void callUpdateCart() {
        // The user id is read from the same SharedUser preferences file that LoginCallback just
        // wrote; if it is missing, the empty string is sent as the id.
        Ma3allemApp.getRestCartAdapter().create(ICart.class).getCarts(
                getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE).getString(SharedUser.sharedID, ""),
                new CartCallback(this));

    }


    public void initFonts() {
        usernameField.setTypeface(Ma3allemApp.getInstance().
                getTypeFace_29ltbukrabold());
        passwordField.setTypeface(Ma3allemApp.getInstance().
                getTypeFace_29ltbukrabold());

    }
    /**
     * Looks up the views and gives each clickable one its listener; usernameField and
     * passwordField are assigned here, so initFonts and SignInButtonListener depend on this
     * running first.
     */
    public void initUi(){



        tv_forgotpassword = (TextView) findViewById(R.id.tv_forgot);
        tv_forgotpassword.setOnClickListener(new ForgotPasswordListener(this));
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new BackListener(this));
        usernameField = (EditText) findViewById(R.id.ed_email);
        passwordField = (EditText) findViewById(R.id.ed_password);

        tv_register = (TextView) findViewById(R.id.tv_signup);
        tv_register.setOnClickListener(new SignUpLinkListener(this));
        bt_signin=(Button)findViewById(R.id.bt_signin);
        bt_signin.setOnClickListener(new SignInButtonListener(this));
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
        // Requests fine location with request code 1 only when it is not already granted; the
        // screen is set up without waiting for the answer.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
        }
        initUi();
        initFonts();

          activity=this;
        // The null check only guards this instance's field; a freshly created activity always
        // builds a new presenter here, before onResume calls into it.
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

    static class ForgotPasswordListener
      implements View.OnClickListener
    {
      private SignInActivity activity;

      ForgotPasswordListener(SignInActivity activity) {
        this.activity = activity;
      }
  
      @Override
      public void onClick(View view)
      {
          this.activity.startActivity(new Intent(this.activity, RestorePasswordActivity.class));
      }
    }

    static class BackListener
      implements View.OnClickListener
    {
        private SignInActivity activity;

        BackListener(SignInActivity activity) {
            this.activity = activity;
        }
  
      @Override
      public void onClick(View view)
      {
        this.activity.onBackPressed();
      }
    }

    static class SignUpLinkListener
      implements View.OnClickListener
    {
      private SignInActivity activity;

      SignUpLinkListener(SignInActivity activity) {
        this.activity = activity;
      }
  
      @Override
      public void onClick(View view)
      {
          this.activity.startActivity(new Intent(this.activity, SignUpActivity.class));
      }
    }

    /**
     * Builds the login request from the current field values; the callback keeps this listener so
     * it can reach the activity for toasts and preferences.
     */
    static class SignInButtonListener
            implements View.OnClickListener {
        final SignInActivity activity;
        SignInButtonListener(SignInActivity activity) {
            this.activity=activity;
        }
        @Override
        public void onClick(View v) {
            activity.username=activity.usernameField.getText().toString();
            activity.password=activity.passwordField.getText().toString();

            Ma3allemApp.getInstance().showDialogue(this.activity.activity);
            // Arguments go username first, then password, the platform tag and the Firebase token;
            // getToken can return null before a token exists.
            Ma3allemApp.getRestAdapter().create(IUser.class).logIn(activity.username,activity.password,"Android"
                ,FirebaseInstanceId.getInstance().getToken(), new LoginCallback(this));

        }

        static class LoginCallback
          implements Callback<SignInMain> {
            @Override
            public void success(SignInMain signInMain, Response response) {
                Ma3allemApp.getInstance().hideDialogue();

                Ma3allemApp.getInstance().makeToast
                        (" أهلا يا "+signInMain.getUser().getUserName(), this.parent.activity.activity);
                // Writes every profile field from the response into the SharedUser file in one
                // synchronous commit, so the id is in place before callUpdateCart reads it on the
                // next line.
                this.parent.activity.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).
                        edit().
                        putString(SharedUser.sharedDNAME, signInMain.getUser().getUserName()).
                        putString(SharedUser.sharedID, signInMain.getUser().getUserId()).
                        putString(SharedUser.sharedEMAIL, signInMain.getUser().getUserMail()).
                        putString(SharedUser.sharedPHONE, signInMain.getUser().getPhone()).
                        putString(SharedUser.sharedUserToken,signInMain.getUser().getUserToken()).
                        putString(SharedUser.sharedScore, signInMain.getUser().getScore()).
                        putString(SharedUser.sharedLevel, signInMain.getUser().getLevel()).
                        putString(SharedUser.sharedPlayCount, signInMain.getUser().getPlayCount()).
                        putString(SharedUser.sharedDiscount, signInMain.getUser().getDiscount()).
                                        commit();

                parent.activity.callUpdateCart();


            }

            @Override
            public void failure(RetrofitError error) {
                // Hides the dialog first so it does not stay up when the request fails, then shows
                // a fixed toast asking the user to check their details.
                Ma3allemApp.getInstance().hideDialogue();
                Ma3allemApp.getInstance().makeToast
                        ("تأكد من بياناتك!", this.parent.activity.activity);

            }

             private SignInButtonListener parent;
            LoginCallback(SignInButtonListener parent){
                this.parent = parent;
            }
        }
    }

    /**
     * Receives the cart list after login; it needs the activity both to write the cart-count
     * preference and to launch the next screen.
     */
    static class CartCallback
      implements Callback<Carts>
    {
        private SignInActivity activity;

        CartCallback(SignInActivity activity) {
            this.activity = activity;
        }

      @Override
      public void failure(RetrofitError error) {}

      @Override
      public void success(Carts carts, Response response)
      {
        // A null result list is stored as count "0"; otherwise the stored count is the list size
        // as a string, e.g. a three-item result gives "3".
        if (carts.getResult() != null) {
          this.activity.getSharedPreferences(CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE).edit().putString(CartSharedPreference.sharedCount, String.valueOf(carts.getResult().size())).apply();
        } else {
          this.activity.getSharedPreferences(CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE).edit().putString(CartSharedPreference.sharedCount, "0").apply();
        }
        // The categories screen is opened only from this success path, after apply has saved the
        // count.
        this.activity.startActivity(new Intent(this.activity, CategoriesActivity.class));
      }
    }
}
