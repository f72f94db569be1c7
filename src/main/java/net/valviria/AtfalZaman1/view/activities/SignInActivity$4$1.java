package net.valviria.AtfalZaman1.view.activities;

import net.valviria.AtfalZaman1.cach.SharedUser;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.model.SignInMain;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Login response handler. Both paths hide the progress dialog shown when the sign-in button was
 * clicked.
 */
class SignInActivity$4$1
  implements Callback<SignInMain> {
    @Override
    public void success(SignInMain signInMain, Response response) {
        Ma3allemApp.getInstance().hideDialogue();

        // Assumes every successful response carries a user; a null user throws here.
        Ma3allemApp.getInstance().makeToast
                (" أهلا يا "+signInMain.getUser().getUserName(), this.parent.activity.activity);
        // All profile fields are written in one synchronous commit, so callUpdateCart already
        // reads the new user id.
        this.parent.activity.getSharedPreferences(SharedUser.shared_pref_NAME, 0).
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

        // The cart is loaded only after a successful login, and that callback opens the next
        // screen.
        parent.activity.callUpdateCart();


    }

    @Override
    public void failure(RetrofitError error) {
        Ma3allemApp.getInstance().hideDialogue();
        // Every failure, whether network or rejected credentials, gets the same message.
        Ma3allemApp.getInstance().makeToast
                ("تأكد من بياناتك!", this.parent.activity.activity);

    }

     private SignInActivity$4 parent;
    SignInActivity$4$1(SignInActivity$4 p){
        this.parent = p;
    }
}
