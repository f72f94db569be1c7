/*
 * Runs the sign-up screen. It reads name, e-mail, password, confirmation and phone from the form,
 * checks them, saves the profile into two preference files and shows an agreement dialog.
 * Accepting re-checks the form and posts the captured values through the IUser Retrofit service.
 * SignUpCallback then stores the returned id and token, resets the cart count and opens
 * CategoriesActivity. The nested listeners are static and reach the screen through a chain of
 * parent references (callback to accept listener to button listener to activity), reading and
 * writing the activity's package-private fields as shared state. onCreate must bind the views
 * before fonts are applied and before any click can arrive.
 */
package net.valviria.AtfalZaman1.view.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.cach.CartSharedPreference;
import net.valviria.AtfalZaman1.cach.SharedUser;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.interfaces.IUser;
import net.valviria.AtfalZaman1.model.SignUpMain;
import net.valviria.AtfalZaman1.presenter.SignUpPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Sign-up screen. The form fields and captured values are package-private so the nested
 * listeners can read and write them directly.
 */
public class SignUpActivity extends AppCompatActivity {

   private TextView tv_back;

    /**
     * Set to this in onCreate. validateTheForm and the nested listeners use it for resources,
     * dialogs and toasts, so it must be assigned before any click is handled.
     */
    SignUpActivity activity;

    /**
     * Values captured by SignUpButtonListener and sent by AcceptListener. type starts as an empty
     * string and nothing in this class changes it, so the "user" preference file always receives
     * an empty type.
     */
    String name, email, phone, type = "", password, confirmPassword;
    EditText passwordField, confirmPasswordField, emailField, nameField, phoneField;
    private Button bt_signup;
    private TextView tv_abar_title;
    private SignUpPresenter presenter;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every resource and string this activity resolves goes through the context returned by
        // ContextWrapper.wrap rather than through the raw base context.
        super.attachBaseContext(net.valviria.AtfalZaman1.config.ContextWrapper.wrap(newBase));
    }

    /**
     * Agreement text for the sign-up dialog: four numbered terms joined with newlines so that each
     * one shows on its own line.
     */
    public String getMessage() {

        return "1-يجب أن تتاكد من صحة البيانات المدخلة\n" +
                "2-الالتزام بمواعيد الاستلام\n" +
                "3-عدم توزيع أرقام الكوبونات\n" +
                "4-قيمة التوصيل مجانا حاليا";
    }

    /**
     * Gives the five input fields and the sign-up button the same bold typeface from the
     * application singleton. It dereferences fields set in initUI, so it must run after initUI.
     */
    public void initFonts() {
        phoneField.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        passwordField.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        confirmPasswordField.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        emailField.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        nameField.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        bt_signup.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());

    }

    /**
     * Binds the views from activity_sign_up and wires the back link, the sign-in link and the
     * sign-up button to their static listeners, each of which holds this activity.
     */
    public void initUI() {
        tv_abar_title = (TextView) findViewById(R.id.tv_abar_title);
        phoneField = (EditText) findViewById(R.id.etPhone);
        passwordField = (EditText) findViewById(R.id.etPassword);
        confirmPasswordField = (EditText) findViewById(R.id.etConformPassword);
        emailField = (EditText) findViewById(R.id.etEmail);
        nameField = (EditText) findViewById(R.id.etName);
        bt_signup = (Button) findViewById(R.id.bt_signup);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new BackListener(this));
        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_login.setOnClickListener(new SignInLinkListener(this));
        bt_signup.setOnClickListener(new SignUpButtonListener(this));
    }

    private TextView tv_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Asks for fine location only when it is not already granted, using request code 1. The
        // form setup below continues without waiting for the user's answer.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
        initUI();
        initFonts();
        // Assigned after initUI registers the listeners. They can only fire after onCreate
        // returns, and by then this reference is set.
        activity = this;
        // Created only once per instance, so onPause and onResume below always have a presenter to
        // forward to.
        if(presenter==null)
            presenter = new SignUpPresenter(activity);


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


    /**
     * Checks the fields in a fixed order and stops at the first failure, showing a red toast and
     * returning false; true means every check passed. EditText.length() counts the characters
     * currently typed. Example: a 12-character name, a non-empty e-mail, an 8-character password
     * and a 10-character phone pass the first three checks and fail only on the phone.
     */
    public boolean validateTheForm() {
        // The name must be 10 to 40 characters inclusive. A 9-character name is rejected here
        // before any other field is looked at.
        if (nameField.length() < 10 || nameField.length() > 40) {
            Toast toast = Toast.makeText(Ma3allemApp.context, "يجب أن يكون الاسم من 10 ل 40 حرف", Toast.LENGTH_SHORT);
            // The red background is applied only when the toast has a view to colour. Otherwise
            // the toast is still shown with its default look.
            if (toast.getView() != null) toast.getView().setBackgroundColor(activity.getResources()
                    .getColor(R.color.colorRed));
            toast.show();
            return false;
        } else {
            // Only emptiness is checked for the e-mail; its format is not examined here.
            if (emailField.length() <= 0) {
                Toast toast = Toast.makeText(Ma3allemApp.context, "يجب إدخال بريد الكترونى", Toast.LENGTH_SHORT);
                if (toast.getView() != null) toast.getView().setBackgroundColor(activity.getResources()
                        .getColor(R.color.colorRed));
                toast.show();
                return false;
            } else {
                // Password length must fall in 6 to 20 inclusive. The match with the confirmation
                // is checked by the caller, not here.
                if (passwordField.length() < 6 || passwordField.length() > 20) {
                    Toast toast = Toast.makeText(Ma3allemApp.context, "يجب إدخال كلمة سر مكونة من 6 ل 20", Toast.LENGTH_SHORT);
                    if (toast.getView() != null) toast.getView().setBackgroundColor(activity.getResources()
                            .getColor(R.color.colorRed));
                    toast.show();
                    return false;

                } else {

                    // collects the leading letters of the e-mail; the result is not used
                    StringBuilder letters = new StringBuilder();
                    for (char c : emailField.getText().toString().toCharArray()) {
                        if (!Character.isLetter(c)) {
                            break;
                        }
                        letters.append(c);
                    }

                    // The phone must be exactly 11 characters, so both 10 and 12 fail. Only the
                    // length is tested.
                    if (phoneField.length() != 11) {
                        Toast toast = Toast.makeText(Ma3allemApp.context, "يجب إدخال 11 رقم", Toast.LENGTH_SHORT);
                        if (toast.getView() != null) toast.getView().setBackgroundColor(activity.getResources()
                                .getColor(R.color.colorRed));
                        toast.show();
                        return false;
                    } else {

                        return true;
                    }
                }
            }
        }

    }


    /**
     * Back link that delegates to the activity's normal back handling.
     */
    static class BackListener implements View.OnClickListener
    {
        private SignUpActivity activity;

        BackListener(SignUpActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View v)
        {
            activity.onBackPressed();
        }
    }

    /**
     * Opens SignInActivity without finishing this screen, so the sign-up screen stays underneath
     * it in the back stack.
     */
    static class SignInLinkListener implements View.OnClickListener
    {
        private SignUpActivity activity;

        SignInLinkListener(SignUpActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View v)
        {
            activity.startActivity(new Intent(activity, SignInActivity.class));
        }
    }

    /**
     * Handles the sign-up tap. It compares the passwords, validates the form, captures the field
     * values into the activity and saves the profile. It then shows the agreement dialog, which
     * decides whether the request is sent.
     */
    static class SignUpButtonListener implements View.OnClickListener {
        final SignUpActivity activity;

        SignUpButtonListener(SignUpActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.password = activity.passwordField.getText().toString();
            activity.confirmPassword = activity.confirmPasswordField.getText().toString();
            // Password and confirmation must match exactly, case included. This is tested before
            // validateTheForm, so a mismatch is reported even when other fields are also invalid.
            if (activity.password.equals(activity.confirmPassword)) {
                if (activity.validateTheForm()) {
                    // Initialises Firebase before FirebaseInstanceId is used below to read the
                    // messaging token.
                    FirebaseApp.initializeApp(activity.activity);
                    activity.password = activity.passwordField.getText().toString();
                    activity.confirmPassword = activity.confirmPasswordField.getText().toString();
                    // These captured values, not the live fields, are what AcceptListener later
                    // sends.
                    activity.name = activity.nameField.getText().toString();
                    activity.email = activity.emailField.getText().toString();
                    activity.phone = activity.phoneField.getText().toString();

                    // commit() writes synchronously, so the name is already stored when
                    // SignUpCallback.success reads it back for the welcome toast.
                    // FirebaseInstanceId.getToken() can return null while no token has been
                    // generated yet.
                    activity.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).edit()
                            .putString(SharedUser.sharedEMAIL, activity.email)
                            .putString(SharedUser.sharedDNAME, activity.name)
                            .putString(SharedUser.sharedPHONE, activity.phone)
                            .putString(SharedUser.sharedDeviceOs, "Android")
                            .putString(SharedUser.sharedFireBase, FirebaseInstanceId.getInstance().getToken())
                            .commit();

                    // show() returns at once without waiting for a button press. The "user"
                    // preferences below are therefore written whether the user later accepts or
                    // declines.
                    new AlertDialog.Builder(activity.activity)
                            .setTitle("إتفاقية التسجيل")
                            .setMessage(activity.getMessage())
                            .setIcon(null)
                            .setPositiveButton("أوافق", new AcceptListener(this))
                            .setNegativeButton("لا أوافق", new DeclineListener(this))
                            .show();

                    // A second, separate preference file named "user" with its own keys. It
                    // repeats name, e-mail and phone and adds type.
                    SharedPreferences sharedpreferences = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("name", activity.name);        // value to store
                    editor.putString("email", activity.email);
                    editor.putString("mobile", activity.phone);
                    editor.putString("type", activity.type);
                    editor.commit();
                } else {
                    Toast toast = Toast.makeText(Ma3allemApp.context, "يرجى مراجعة البيانات !", Toast.LENGTH_SHORT);
                    if (toast.getView() != null) toast.getView().setBackgroundColor(activity.activity.getResources()
                            .getColor(R.color.colorRed));
                    toast.show();
                }
            } else {
                Toast toast = Toast.makeText(Ma3allemApp.context, "يجب أن تتوافق كلمتا السر !", Toast.LENGTH_SHORT);
                if (toast.getView() != null) toast.getView().setBackgroundColor(activity.activity.getResources()
                        .getColor(R.color.colorRed));
                toast.show();
            }
        }
    }

    /**
     * Declining only shows a toast. The dialog closes on the button press and no request is sent,
     * so the user must tap sign up again to get the dialog back.
     */
    static class DeclineListener implements DialogInterface.OnClickListener
    {
        private SignUpButtonListener parent;

        DeclineListener(SignUpButtonListener parent)
        {
            this.parent = parent;
        }

        @Override
        public void onClick(DialogInterface dialog, int whichButton)
        {
            Ma3allemApp.getInstance().makeToast("يجب الموافقة على الاتفاقية!", parent.activity.activity);
        }
    }

    /**
     * Accepting sends the registration request, but only if the form still passes validation.
     */
    static class AcceptListener implements DialogInterface.OnClickListener
    {
        final SignUpButtonListener parent;

        AcceptListener(SignUpButtonListener parent)
        {
            this.parent = parent;
        }

        @Override
        public void onClick(DialogInterface dialog, int whichButton)
        {
            // Validates the live fields again, while the request below uses the values captured
            // when the sign-up button was tapped.
            if (parent.activity.validateTheForm())
            {
                // Shows the application's progress dialog; both callback paths hide it first.
                Ma3allemApp.getInstance().showDialogue(parent.activity.activity);
                // Posts name, e-mail, password, phone, the literal "0", "Android" and the current
                // Firebase token. Retrofit then calls SignUpCallback with either the parsed
                // SignUpMain or the error.
                Ma3allemApp.getRestAdapter().create(IUser.class).addUser(parent.activity.name, parent.activity.email, parent.activity.password, parent.activity.phone, "0", "Android", FirebaseInstanceId.getInstance().getToken(), new SignUpCallback(this));
            } else
            {
                Ma3allemApp.getInstance().makeToast("راجع بياناتك", parent.activity.activity);

            }
        }
    }

    /**
     * Handles the server reply and reaches the activity through parent.parent.activity.
     */
    static class SignUpCallback implements Callback<SignUpMain>
    {
        private AcceptListener parent;

        SignUpCallback(AcceptListener parent)
        {
            this.parent = parent;
        }

        /**
         * Hides the progress dialog first, then picks the toast text from the kind of failure.
         */
        @Override
        public void failure(RetrofitError error)
        {
            Ma3allemApp.getInstance().hideDialogue();
            // network errors come without a response body
            if (error.getResponse() == null || error.getResponse().getBody() == null)
            {
                // With no response at all, the localized no_internet text is shown. With a
                // response but no body, Retrofit's own error message is shown.
                Ma3allemApp.getInstance().makeToast(error.getResponse() == null ? parent.parent.activity.getString(R.string.no_internet) : error.getMessage(), parent.parent.activity.activity );
                return;
            }
            String errorText = null;
            JSONObject errorJson = null;
            // Reads the error body bytes. For example, a body of {"error":"taken"} ends up as the
            // toast text "taken".
            TypedByteArray errorByte = (TypedByteArray) error
                    .getResponse()
                    .getBody();
            // The raw body bytes are turned into text with the platform default charset.
            errorText = new String(errorByte.getBytes());
            try
            {
                errorJson = new JSONObject(errorText);
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
            try
            {
                // errorJson stays null when the body is not JSON, and then Retrofit's status line is shown. A
                // missing "error" key throws and is caught below, where the status line is shown too.
                Ma3allemApp.getInstance().makeToast(errorJson != null ? errorJson.getString("error") : error.getMessage(), parent.parent.activity.activity );

            } catch (JSONException e)
            {
                e.printStackTrace();
                Ma3allemApp.getInstance().makeToast(error.getMessage(), parent.parent.activity.activity );
            }
        }

        /**
         * Saves the returned user id (as a string) and the token, sets the cart count to "0",
         * greets the user with the name stored at sign-up time and opens CategoriesActivity.
         * apply() writes in the background, but later reads in this process see the new values at
         * once.
         */
        @Override
        public void success(SignUpMain signUpMain, Response response) {
            Ma3allemApp.getInstance().hideDialogue();
            parent.parent.activity.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).edit()
                    .putString(SharedUser.sharedID, String.valueOf(signUpMain.getResult().getId()))
                    .putString(SharedUser.sharedUserToken, signUpMain.getResult().getToken())

                    .apply();
            // Resets the cart counter in the cart preference file so that the new account starts
            // with a count of "0".
            parent.parent.activity.getSharedPreferences(CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE).edit().putString(CartSharedPreference.sharedCount, "0").apply();
            // Reads the display name committed in SignUpButtonListener. If it is missing, the
            // greeting is followed by an empty string.
            Ma3allemApp.getInstance().makeToast("مرحبا بك"+parent.parent.activity.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).getString(SharedUser.sharedDNAME, ""), parent.parent.activity.activity);
            // Starts CategoriesActivity without finishing this one.
            parent.parent.activity.startActivity(new Intent(parent.parent.activity, CategoriesActivity.class ));

        }
    }
}
