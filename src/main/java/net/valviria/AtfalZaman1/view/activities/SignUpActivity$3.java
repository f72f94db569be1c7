package net.valviria.AtfalZaman1.view.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.cach.SharedUser;
import net.valviria.AtfalZaman1.config.Ma3allemApp;

/**
 * Sign-up button handler. It runs the checks, saves the entered values and asks for agreement
 * before any request is sent.
 */
class SignUpActivity$3 implements View.OnClickListener {
    final net.valviria.AtfalZaman1.view.activities.SignUpActivity activity;

    SignUpActivity$3(net.valviria.AtfalZaman1.view.activities.SignUpActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // The passwords are read and compared first, so a mismatch is reported before the other
        // checks.
        activity.password = activity.passwordField.getText().toString();
        activity.confirmPassword = activity.confirmPasswordField.getText().toString();
        if (activity.password.equals(activity.confirmPassword)) {
            if (activity.validateTheForm()) {
                // Firebase must be initialized before FirebaseInstanceId.getInstance() is called
                // below.
                FirebaseApp.initializeApp(activity.activity);
                activity.password = activity.passwordField.getText().toString();
                activity.confirmPassword = activity.confirmPasswordField.getText().toString();
                activity.name = activity.nameField.getText().toString();
                activity.email = activity.emailField.getText().toString();
                activity.phone = activity.phoneField.getText().toString();

                // commit writes synchronously. The values are already stored when the accept
                // handler and the success greeting read them.
                activity.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).edit()
                        .putString(SharedUser.sharedEMAIL, activity.email)
                        .putString(SharedUser.sharedDNAME, activity.name)
                        .putString(SharedUser.sharedPHONE, activity.phone)
                        .putString(SharedUser.sharedDeviceOs, "Android")
                        .putString(SharedUser.sharedFireBase, FirebaseInstanceId.getInstance().getToken())
                        .commit();

                // show() returns at once, so the "user" preferences below are written before the
                // user answers.
                new AlertDialog.Builder(activity.activity)
                        .setTitle("إتفاقية التسجيل")
                        .setMessage(activity.getMessage())
                        .setIcon(null)
                        .setPositiveButton("أوافق", new SignUpActivity$3$2(this))
                        .setNegativeButton("لا أوافق", new SignUpActivity$3$1(this))
                        .show();

                // A separate "user" file with plain keys is written whatever the dialog answer.
                // type is stored as "".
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
