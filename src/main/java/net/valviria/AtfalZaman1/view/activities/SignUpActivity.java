package net.valviria.AtfalZaman1.view.activities;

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
import android.widget.Toast;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.presenter.SignUpPresenter;

/**
 * Sign-up screen. The form fields and captured values are package-private so the SignUpActivity$
 * listeners can read and write them directly.
 */
public class SignUpActivity extends AppCompatActivity {

   private TextView tv_back;

    SignUpActivity activity;

    /**
     * name, email and phone are filled only after the sign-up click passes both checks. type keeps
     * "" because nothing here assigns it.
     */
    String name, email, phone, type = "", password, confirmPassword;
    EditText passwordField, confirmPasswordField, emailField, nameField, phoneField;
    private Button bt_signup;
    private TextView tv_abar_title;
    private SignUpPresenter presenter;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapped context becomes the base for every resource lookup of this activity.
        super.attachBaseContext(net.valviria.AtfalZaman1.config.ContextWrapper.wrap(newBase));
    }

    /**
     * Body of the agreement dialog shown before the account request is sent.
     */
    public String getMessage() {

        return "1-يجب أن تتاكد من صحة البيانات المدخلة\n" +
                "2-الالتزام بمواعيد الاستلام\n" +
                "3-عدم توزيع أرقام الكوبونات\n" +
                "4-قيمة التوصيل مجانا حاليا";
    }

    /**
     * Must run after initUI, because every field is null until findViewById has assigned it.
     */
    public void initFonts() {
        phoneField.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        passwordField.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        confirmPasswordField.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        emailField.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        nameField.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        bt_signup.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());

    }

    public void initUI() {
        tv_abar_title = (TextView) findViewById(R.id.tv_abar_title);
        phoneField = (EditText) findViewById(R.id.etPhone);
        passwordField = (EditText) findViewById(R.id.etPassword);
        confirmPasswordField = (EditText) findViewById(R.id.etConformPassword);
        emailField = (EditText) findViewById(R.id.etEmail);
        nameField = (EditText) findViewById(R.id.etName);
        bt_signup = (Button) findViewById(R.id.bt_signup);
        tv_back = (TextView) findViewById(R.id.tv_back);
        // Each listener keeps this activity and calls back into it.
        tv_back.setOnClickListener(new SignUpActivity$1(this));
        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_login.setOnClickListener(new SignUpActivity$2(this));
        bt_signup.setOnClickListener(new SignUpActivity$3(this));
    }

    private TextView tv_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Requested only while not granted, with request code 1. Sign-up goes on whether or not
        // the user grants it.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
        initUI();
        initFonts();
        // validateTheForm reads resources through activity, so it must be set before any click can
        // happen.
        activity = this;
        // Created once per instance. onPause and onResume call it unguarded, which holds because
        // onCreate always runs first.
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
     * Checks in order and stops at the first failure with one red toast. Lengths are character
     * counts of the field text: name 10..40, email at least 1, password 6..20, phone exactly 11. A
     * 9-character name fails. Returns true only if all pass. Password equality is checked by the
     * caller, not here.
     */
    public boolean validateTheForm() {
        if (nameField.length() < 10 || nameField.length() > 40) {
            Toast toast = Toast.makeText(Ma3allemApp.context, "يجب أن يكون الاسم من 10 ل 40 حرف", Toast.LENGTH_SHORT);
            if (toast.getView() != null) toast.getView().setBackgroundColor(activity.getResources()
                    .getColor(R.color.colorRed));
            toast.show();
            return false;
        } else {
            if (emailField.length() <= 0) {
                Toast toast = Toast.makeText(Ma3allemApp.context, "يجب إدخال بريد الكترونى", Toast.LENGTH_SHORT);
                if (toast.getView() != null) toast.getView().setBackgroundColor(activity.getResources()
                        .getColor(R.color.colorRed));
                toast.show();
                return false;
            } else {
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


}
