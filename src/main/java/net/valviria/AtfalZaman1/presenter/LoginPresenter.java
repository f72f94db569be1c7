/*
 * Signs the user in: sendData builds a non-cancelable progress dialog, posts a GetLogInEvent
 * carrying the credentials on the shared Otto bus and shows the dialog, and the SendLoginEvent
 * reply lands in onSendSignevent, which hides it and passes the user to saveDate. saveDate copies
 * the user's fields into the "user" preferences and opens HomeActivity only when an id came back.
 * Replies reach this presenter only while it is registered, between onResume and onPause.
 */
package net.valviria.AtfalZaman1.presenter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Window;
import android.widget.ProgressBar;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import net.valviria.AtfalZaman1.GetXEvents.GetLogInEvent;
import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.OttoBusProvider;
import net.valviria.AtfalZaman1.SendXEvents.SendLoginEvent;
import net.valviria.AtfalZaman1.model.LogIn;
import net.valviria.AtfalZaman1.view.activities.HomeActivity;
import net.valviria.AtfalZaman1.view.activities.SignInActivity;

public class LoginPresenter {
    Bus mBus;
    ProgressDialog progressDialog;
    private Throwable error;
    private Dialog spinner;
    private SignInActivity view;

    /**
     * Only takes the process-wide bus; registering is left to onResume so no reply is delivered
     * before the screen is active.
     */
    public LoginPresenter(SignInActivity signInActivity) {
        mBus = OttoBusProvider.getInstance();
        view = signInActivity;
    }

    private void publish() {

    }

    public void onPause() {
        // Otto delivers events only to registered objects, so replies posted while paused are not
        // handled here; calls should pair with onResume.
        mBus.unregister(this);
    }

    public void onResume() {
        mBus.register(this);
    }

    /**
     * progressDialog is only created by sendData, so a reply reaching an instance that never sent
     * (a re-created screen) has no dialog to hide.
     */
    @Subscribe
    public void onSendSignevent(SendLoginEvent sendLoginEvent) {
        LogIn user = sendLoginEvent.getUser();
        if (progressDialog != null)
            progressDialog.hide();
        saveDate(user);
    }

    /**
     * Rebinds the activity that later dialogs, preference reads and the HomeActivity intent use.
     */
    public void onTakeView(SignInActivity signInActivity) {
        this.view = signInActivity;
        publish();
    }

    /**
     * Each field is written under its own key; per the SharedPreferences contract a null value
     * removes that key instead of storing it. commit writes synchronously, so a later sendData
     * reads these same id and state values.
     */
    public void saveDate(LogIn user_in) {

        SharedPreferences sharedPreferences = view.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("id", user_in.getUserId());
        editor.putString("name", user_in.getUserName());
        editor.putString("mobile", user_in.getUserMobile());
        editor.putString("type", user_in.getUserType());
        editor.putString("state", user_in.getUserState());
        editor.commit();
        // The stored fields are overwritten either way, but navigation needs a non-null, non-empty
        // id; a reply without one leaves the user on the sign-in screen.
        if ((user_in.getUserId() != null) && (!user_in.getUserId().equals(""))) {
            Intent intent = new Intent(view, HomeActivity.class);
            view.startActivity(intent);
        }

    }

    public void sendData(String mail, String password) {
        progressDialog = new ProgressDialog(view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);


        // The spinner fills the screen width and a third of its height, divided before doubling: a
        // height of 1920 gives 2 * 320 = 640, while 1000 gives 2 * 166 = 332.
        spinner = new Dialog(view);
        spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinner.setContentView(R.layout.progress_bar);
        spinner.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        spinner.setTitle("");
        Display display = view.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        spinner.getWindow().setLayout(width, 2 * (height / 6));
        ProgressBar progressBar = spinner.findViewById(R.id.progress_bar);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e9be6f"), PorterDuff.Mode.MULTIPLY);
        SharedPreferences sharedPreferences = view.getSharedPreferences("user", Context.MODE_PRIVATE);
        String user_id = sharedPreferences.getString("id", "");
        String user_state = sharedPreferences.getString("state", "");

        // Both branches post the same event and show the same dialog, so the stored state does not
        // change what is sent.
        if (user_state.equals(new String("approved"))) {
            view.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // runOnUiThread runs this at once when already on the UI thread and queues it
                    // otherwise, so the dialog is always shown from the UI thread.
                    mBus.post(new GetLogInEvent(mail, password));
                    progressDialog.show();
                }
            });
        } else {
            view.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBus.post(new GetLogInEvent(mail, password));
                    progressDialog.show();
                }
            });
        }
    }
}
