/*
 * Answers each GetUserEvent from the bus by requesting the user through the shared
 * UsersProvidersFromServer client. The reply's output User is then posted as a SendUserEvent on
 * the same bus.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import net.valviria.AtfalZaman1.GetXEvents.GetUserEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendUserEvent;
import net.valviria.AtfalZaman1.model.Users;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UsersProvidersManager {

    private UsersProvidersFromServer mUsersProvidersClient;
    private Context mContext;

    Bus mbus;

    public UsersProvidersManager(Context context, Bus mbus) {
        mContext = context;
        this.mbus = mbus;
        mUsersProvidersClient = UsersProvidersFromServer.getInstance();
    }

    @Subscribe
    public void onGetUserEvent(GetUserEvent event) {
        Callback<Users> callback = new Callback<Users>() {
            @Override
            public void success(Users usersList, Response response) {


                // Only the User from getOutput is posted, not the whole Users reply, and this line
                // expects a non-null reply.
                mbus.post(new SendUserEvent(usersList.getOutput()));

            }

            @Override
            public void failure(RetrofitError retrofitError) {


            }


        };
        // Event fields fill getUser's parameters by position; event.name fills both the name and
        // the fname slot.
        mUsersProvidersClient.getUser(event.mail, event.name, event.mobile, event.name, event.type, event.dev_type, event.dev_name, event.token, callback);
    }
}
