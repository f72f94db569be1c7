package net.valviria.AtfalZaman1.view.activities;

import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId;

import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.interfaces.IUser;

/**
 * Sign-in button: copies both fields, shows the progress dialog and sends the login request.
 */
class SignInActivity$4
        implements View.OnClickListener {
    final SignInActivity activity;
    SignInActivity$4(SignInActivity activity) {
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
            ,FirebaseInstanceId.getInstance().getToken(), new SignInActivity$4$1(this));

    }
}
