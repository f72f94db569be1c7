/*
 * Lets the signed-in user edit name, email, phone and password and sends the change to the server.
 * onCreate inflates the layout and calls initUI to find the fields and attach handlers. It then
 * fills name, email and phone from the values cached in SharedPreferences and applies the bold
 * typeface; these last two steps need the fields initUI assigns. Pressing the submit button opens
 * a confirmation dialog, and only its positive button checks the passwords and makes the
 * editProfile request, whose success overwrites the cached user record with the server's reply.
 */
package net.valviria.AtfalZaman1.view.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.cach.SharedUser;
import net.valviria.AtfalZaman1.config.ContextWrapper;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.interfaces.IUser;
import net.valviria.AtfalZaman1.model.SignInMain;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProfileActivity extends AppCompatActivity {
    private TextView tv_back, tv_abar_title;

    private EditText ed_mobile,emailField,nameField,passwordField,confirmPasswordField;
    /**
     * These hold the last values read from the cache or the form; password and confirmPassword are
     * cleared to empty strings when the two entries differ.
     */
    String name,email,confirmPassword,password;
    ProfileActivity activityRef;
    private String phone;
    private Button bt_signup;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile);
        // Makes the status bar translucent so the layout can draw beneath it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initUI();
        fillFormFromSP();
        initFonts();
        // activityRef is assigned after initUI has attached the listeners. That order works
        // because it is read only inside click handlers, which can run only once onCreate has
        // returned.
        activityRef = ProfileActivity.this;


    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextWrapper.wrap(newBase));
    }

    public void fillFormFromSP() {
        // Each lookup falls back to an empty string when the key is missing, so a user with no
        // cached profile sees empty fields. The password fields are never prefilled.
        name = getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE).getString(SharedUser.sharedDNAME, "");
        email = getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE).getString(SharedUser.sharedEMAIL, "");
        phone = getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE).getString(SharedUser.sharedPHONE, "");

        nameField.setText(name);
        emailField.setText(email);
        ed_mobile.setText(phone);
    }

    public void initFonts() {
        // All six views get the same typeface from the application object; this must follow
        // initUI, which assigns them.
        ed_mobile.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        passwordField.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        confirmPasswordField.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        emailField.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        nameField.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        bt_signup.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());

    }

    public void initUI() {

        findViewById(R.id.TV_ACTIONBAR);

        ed_mobile = (EditText) findViewById(R.id.ed_mobile);
        passwordField = (EditText) findViewById(R.id.passwordField);
        confirmPasswordField = (EditText) findViewById(R.id.confirmPasswordField);
        emailField = (EditText) findViewById(R.id.emailField);
        nameField = (EditText) findViewById(R.id.nameField);
        bt_signup = (Button) findViewById(R.id.bt_signup);

        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        bt_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // activityRef supplies the activity context for the dialog, since "this" inside
                // the listener is the listener object.
                new AlertDialog.Builder(activityRef)
                        .setTitle("تعديل البيانات")
                        .setMessage("هل تريد تعديل بياناتك ؟")
                        .setIcon(null)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                password = passwordField.getText().toString();
                                confirmPassword = confirmPasswordField.getText().toString();
                                // Both password entries must be non-empty and equal before any
                                // request goes out. An empty entry shows the "complete the data"
                                // toast and a mismatch shows a separate toast, and in either case
                                // the server is not contacted. Name, email and phone are not
                                // checked on this path.
                                if (!password.equals("") && !confirmPassword.equals("")) {
                                    if (password.equals(confirmPassword)) {

                                        password = passwordField.getText().toString();
                                        confirmPassword = confirmPasswordField.getText().toString();
                                        name = nameField.getText().toString();
                                        email = emailField.getText().toString();
                                        // Sends name, phone, email and password read straight from
                                        // the fields and the current Firebase instance token,
                                        // authenticated with the cached user token.
                                        Ma3allemApp.getRestAdapter().create(IUser.class).editProfile(nameField.getText().toString(), ed_mobile.getText().toString(), emailField.getText().toString(), passwordField.getText().toString(), getSharedPreferences(SharedUser.shared_pref_NAME,MODE_PRIVATE).getString(SharedUser.sharedUserToken,""), FirebaseInstanceId.getInstance().getToken(), new Callback<SignInMain>() {
                                            @Override
                                            public void success(SignInMain signInMain, Response response) {

                                                // The toast text is the success message with the
                                                // returned user name appended directly, with no
                                                // separator.
                                                Ma3allemApp.getInstance().makeToast("تم التعديل بنجاح" + signInMain.getUser().getUserName(), activityRef);
                                                // Overwrites every cached user value with the server
                                                // reply, including the user token, so later requests
                                                // from other screens authenticate with the token
                                                // returned here; commit writes synchronously. The
                                                // form fields themselves are left as typed.
                                                SharedPreferences.Editor editor = getSharedPreferences(SharedUser.shared_pref_NAME,MODE_PRIVATE).edit()
                                                        .putString(SharedUser.sharedDNAME, signInMain.getUser().getUserName())
                                                        .putString(SharedUser.sharedID, signInMain.getUser().getUserId())
                                                        .putString(SharedUser.sharedEMAIL, signInMain.getUser().getUserMail())
                                                        .putString(SharedUser.sharedPHONE, signInMain.getUser().getPhone())
                                                        .putString(SharedUser.sharedUserToken, signInMain.getUser().getUserToken())
                                                        .putString(SharedUser.sharedScore, signInMain.getUser().getScore())
                                                        .putString(SharedUser.sharedLevel, signInMain.getUser().getLevel())
                                                        .putString(SharedUser.sharedPlayCount, signInMain.getUser().getPlayCount())
                                                        .putString(SharedUser.sharedDiscount, signInMain.getUser().getDiscount());
                                                editor.commit();


                                            }

                                            @Override
                                            public void failure(RetrofitError error) {
                                                // On failure the cache is untouched, so the previous
                                                // profile and token stay in force.
                                                Ma3allemApp.getInstance().makeToast("تأكد من بياناتك!", activityRef);}
                                        });

                                    } else {
                                        Toast toast = Toast.makeText(Ma3allemApp.context, "يجب أن تتوافق كلمتا السر !", Toast.LENGTH_SHORT);
                                        // The toast's view is checked for null before it is
                                        // tinted, so the message still shows when the platform
                                        // provides no view to color.
                                        if (toast.getView() != null) toast.getView().setBackgroundColor(activityRef.getResources().getColor(R.color.colorAccent));
                                        toast.show();
                                        // Only the String copies are cleared. The EditTexts keep
                                        // what the user typed, so the user can correct one entry
                                        // and press the button again.
                                        password = "";
                                        confirmPassword = "";
                                    }
                                } else Ma3allemApp.getInstance().makeToast("يرجي التأكد من إكمال البيانات", activityRef);
                            }
                        })
                        .setNegativeButton(android.R.string.no, null).show();
            }
        });

    }

    /**
     * Checks the form in a fixed order and stops at the first rule that fails, showing that rule's
     * toast and returning false. The rules are: name 10 to 40 characters inclusive, email
     * non-empty, mobile exactly 10 characters, password 6 to 20 characters inclusive. For example,
     * a 9-character name returns false with the name message even if every other field is also
     * invalid. A 10-character name, non-empty email, 10-character mobile and 6-character password
     * returns true.
     */
    public boolean validateTheForm() {
        if (nameField.length() < 10 || nameField.length() > 40) {
            Toast toast = Toast.makeText(Ma3allemApp.context, "يجب أن يكون الاسم من 10 ل 40 حرف", Toast.LENGTH_SHORT);
            toast.getView().setBackgroundColor(activityRef.getResources().getColor(R.color.colorAccent));
            toast.show();
            return false;
        } else if (emailField.length() <= 0) {
            Toast toast = Toast.makeText(Ma3allemApp.context, "يجب إدخال بريد الكترونى", Toast.LENGTH_SHORT);
            toast.getView().setBackgroundColor(activityRef.getResources().getColor(R.color.colorAccent));
            toast.show();
            return false;
        } else if (ed_mobile.length() != 10) {
            Toast toast = Toast.makeText(Ma3allemApp.context, "يجب إدخال رقم سعودى من 10 أرقام", Toast.LENGTH_SHORT);
            toast.getView().setBackgroundColor(activityRef.getResources().getColor(R.color.colorAccent));
            toast.show();
            return false;
        } else if (passwordField.length() < 6 || passwordField.length() > 20) {
            Toast toast = Toast.makeText(Ma3allemApp.context, "يجب إدخال كلمة سر مكونة من 6 ل 20", Toast.LENGTH_SHORT);
            toast.getView().setBackgroundColor(activityRef.getResources().getColor(R.color.colorAccent));
            toast.show();
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onPause() {
        super.onPause();

    }


}
