/*
 * Otto bus subscriber: each GetFavoriteEvent sends the event's user_id as the user_id query of GET
 * /favorites. The success callback unwraps the Favorites reply and posts only its list inside a
 * SendFavoriteEvent on the constructor's bus.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import net.valviria.AtfalZaman1.GetXEvents.GetFavoriteEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendFavoriteEvent;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.interfaces.IFavorite;
import net.valviria.AtfalZaman1.model.Favorites;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Answers GetFavoriteEvent with a SendFavoriteEvent holding the user's favourites list.
 */
public class FavoriteManager {

    private Context mContext;

    Bus mbus;

    public FavoriteManager(Context context, Bus mbus) {
        mContext = context;
        this.mbus = mbus;
    }

    @Subscribe
    public void onGetFavoriteEvent(GetFavoriteEvent event) {
        Callback<Favorites> callback = new Callback<Favorites>() {
            @Override
            public void success(Favorites favorites, Response response) {
                // Subscribers get the list taken from the reply, not the Favorites wrapper.
                mbus.post(new SendFavoriteEvent(favorites.getFavorites()));
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }


        };
        // The request is asynchronous, so the method returns at once, and each event starts its
        // own request.
        Ma3allemApp.getRestAdapter().create(IFavorite.class).getFavorites(event.user_id, callback);
    }
}
