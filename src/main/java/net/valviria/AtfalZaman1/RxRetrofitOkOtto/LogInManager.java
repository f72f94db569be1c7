/*
 * Otto bus subscriber: each GetLogInEvent posts the event's mail and password as form fields to
 * /login_legacy through ILogIn. On success it posts only the reply's output value, not the whole
 * LoginMain, as a SendLoginEvent.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import net.valviria.AtfalZaman1.GetXEvents.GetLogInEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendLoginEvent;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.interfaces.ILogIn;
import net.valviria.AtfalZaman1.model.LoginMain;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Answers GetLogInEvent with a SendLoginEvent holding the reply's output.
 */
public class LogInManager {

    private Context mContext;

    Bus mbus;

    public LogInManager(Context context, Bus mbus) {
        mContext = context;
        this.mbus = mbus;
    }

    @Subscribe
    public void onGetLogInEvent(GetLogInEvent event) {
        Callback<LoginMain> callback = new Callback<LoginMain>() {
            @Override
            public void success(LoginMain loginMain, Response response) {
                mbus.post(new SendLoginEvent(loginMain.getOutput()));
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }


        };
        // Mail goes first and password second, matching the ILogIn parameter order; swapping them
        // would send each value under the other field name.
        Ma3allemApp.getRestAdapter().create(ILogIn.class).logIn(event.mail, event.password, callback);
    }
}
