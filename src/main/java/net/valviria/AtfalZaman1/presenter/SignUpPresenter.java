/*
 * Registers a user by posting a GetUserEvent with the form values, then stores the user that comes
 * back and moves on. sendData builds a loading dialog, posts the request and shows the dialog. The
 * SendUserEvent reply reaches onSendSignevent only while the presenter is registered between
 * onResume and onPause. That handler hides the dialog and calls saveDate. saveDate writes the
 * user's fields into the SharedUser preference file and starts CategoriesActivity once a non-empty
 * id is stored.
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

import net.valviria.AtfalZaman1.GetXEvents.GetUserEvent;
import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.OttoBusProvider;
import net.valviria.AtfalZaman1.SendXEvents.SendUserEvent;
import net.valviria.AtfalZaman1.cach.SharedUser;
import net.valviria.AtfalZaman1.model.User;
import net.valviria.AtfalZaman1.view.activities.CategoriesActivity;
import net.valviria.AtfalZaman1.view.activities.SignUpActivity;

public class SignUpPresenter {

    private SignUpActivity view;
    private Throwable error;
    Bus mBus = OttoBusProvider.getInstance();

    /**
     * Stays null until sendData runs, hence the null check in the event handler.
     */
    Dialog spinner;
    private ProgressDialog progressDialog;


    public SignUpPresenter(SignUpActivity activity) {
        this.view = activity;

    }


    private void publish() {
    }

    public void onPause() {
        mBus.unregister(this);
    }


    public void onResume() {
        // Must run before the reply is posted for onSendSignevent to receive it.
        mBus.register(this);
    }

    @Subscribe
    public void onSendSignevent(SendUserEvent event) {
        User user = event.getUSer();
        // spinner is created in sendData, so an instance that never sent has none to hide.
        if (spinner != null)
            spinner.hide();
        saveDate(user);
    }


    public void onTakeView(SignUpActivity activity) {
        view = activity;
        publish();
    }

    /**
     * Writes six user fields under the SharedUser keys, then reads the id back from the same file
     * to decide whether to navigate.
     */
    public void saveDate(User user) {

        SharedPreferences pref = view.getSharedPreferences(
                SharedUser.shared_pref_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit();

        editor.putString(SharedUser.sharedID, user.getId());
        editor.putString(SharedUser.sharedDNAME, user.getName());
        editor.putString(SharedUser.sharedPHONE, user.getPhone());
        editor.putString(SharedUser.sharedEMAIL, user.getEmail());
        editor.putString(SharedUser.sharedGENDER, user.getGender());
        editor.putString(SharedUser.sharedADDRESS, user.getAddress());



        // commit writes synchronously, so the stored values are in place before the read-back
        // below. Its boolean result is not checked.
        editor.commit();

        // If user.getId() was null, putString with null removes the key, getString returns the ""
        // default and no activity is started.
        String id= view.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE)
                .getString(SharedUser.sharedID, "");
        if (!id.equals("") && !id.equals(null)){
            view.startActivity(new Intent(view,CategoriesActivity.class));
        }
    }

    /**
     * Each call rebuilds the dialog, so a second call replaces the reference to the previous one.
     */
    public void sendData(final String name, final String mail, final String password, final String phone, final String type,final String dev_type,final String dev_name,final String token) {
        progressDialog = new ProgressDialog(view);

        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);


        spinner = new Dialog(view);
        spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinner.setContentView(R.layout.spinner);
        spinner.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        spinner.setTitle("");

        Display display = view.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // Same sizing as elsewhere: full width, and about one third of the height rounded down in
        // sixths, e.g. 1920 px gives 640 px.
        spinner.getWindow().setLayout(width, height / 6 * 2);

        ProgressBar pb = (ProgressBar) spinner.findViewById(R.id.progress);
        pb.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e9be6f"), PorterDuff.Mode.MULTIPLY);

        // The post and show run on the UI thread because showing a Dialog requires it.
        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                    mBus.post(new GetUserEvent(name, mail, password, phone, type,dev_type,dev_name,token));
                    spinner.show();

            }
        });
    }


}
