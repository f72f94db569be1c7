package net.valviria.AtfalZaman1.view.activities;

import android.content.Context;
import android.content.Intent;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.cach.CartSharedPreference;
import net.valviria.AtfalZaman1.cach.SharedUser;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.model.SignUpMain;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Result of the addUser request. Both paths hide the progress dialog first so it never stays on
 * screen.
 */
class SignUpActivity$3$2$1 implements Callback<SignUpMain>
{
    private net.valviria.AtfalZaman1.view.activities.SignUpActivity$3$2 parent;

    SignUpActivity$3$2$1(net.valviria.AtfalZaman1.view.activities.SignUpActivity$3$2 a)
    {
        parent = a;
    }

    @Override
    public void failure(RetrofitError error)
    {
        Ma3allemApp.getInstance().hideDialogue();
        // network errors come without a response body
        if (error.getResponse() == null || error.getResponse().getBody() == null)
        {
            Ma3allemApp.getInstance().makeToast(error.getResponse() == null ? parent.parent.activity.getString(R.string.no_internet) : error.getMessage(), parent.parent.activity.activity );
            return;
        }
        String s = null;
        JSONObject obj = null;
        // The error body is read as raw bytes. A JSON object carrying an "error" string is
        // expected.
        TypedByteArray errorByte = (TypedByteArray) error
                .getResponse()
                .getBody();
        // Decoded with the platform default charset.
        s = new String(errorByte.getBytes());
        try
        {
            obj = new JSONObject(s);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            // obj stays null when the body is not JSON, and then Retrofit's status line is shown. A
            // missing "error" key throws and is caught below, where the status line is shown too.
            Ma3allemApp.getInstance().makeToast(obj != null ? obj.getString("error") : error.getMessage(), parent.parent.activity.activity );

        } catch (JSONException e)
        {
            e.printStackTrace();
            Ma3allemApp.getInstance().makeToast(error.getMessage(), parent.parent.activity.activity );
        }
    }

    /**
     * Stores the returned id and token and resets the cart count to "0". It then greets the user
     * and opens the categories screen.
     */
    @Override
    public void success(SignUpMain signUpMain, Response response) {
        Ma3allemApp.getInstance().hideDialogue();
        parent.parent.activity.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).edit()
                .putString(SharedUser.sharedID, String.valueOf(signUpMain.getResult().getId()))
                .putString(SharedUser.sharedUserToken, signUpMain.getResult().getToken())

                .apply();
        parent.parent.activity.getSharedPreferences(CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE).edit().putString(CartSharedPreference.sharedCount, "0").apply();
        // sharedDNAME was written on the sign-up click before the dialog, so the greeting uses the
        // name typed in the form.
        Ma3allemApp.getInstance().makeToast("مرحبا بك"+parent.parent.activity.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).getString(SharedUser.sharedDNAME, ""), parent.parent.activity.activity);
        parent.parent.activity.startActivity(new Intent(parent.parent.activity, CategoriesActivity.class ));

    }
}
