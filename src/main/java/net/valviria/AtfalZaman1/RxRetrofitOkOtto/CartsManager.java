package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import net.valviria.AtfalZaman1.GetXEvents.GetCartEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendCartEvent;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.interfaces.ICart;
import net.valviria.AtfalZaman1.model.Carts;
import net.valviria.AtfalZaman1.model.Error_Ver;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Answers GetCartEvent with a SendCartEvent; a failure posts an Error_Ver so CartPresenter can
 * close its dialogue. The event's token holds the user id.
 */
public class CartsManager {

    private Context mContext;

    Bus mbus;

    public CartsManager(Context context, Bus mbus) {
        mContext = context;
        this.mbus = mbus;
    }

    @Subscribe
    public void onGetCartEvent(GetCartEvent event) {
        Callback<Carts> callback = new Callback<Carts>() {
            @Override
            public void success(Carts carts, Response response) {
                mbus.post(new SendCartEvent(carts));
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // getError reads the error body, so a failure without a response posts an empty
                // Error_Ver.
                mbus.post(retrofitError.getResponse() == null ? new Error_Ver() : Ma3allemApp.getInstance().getError(retrofitError));
            }


        };
        Ma3allemApp.getRestCartAdapter().create(ICart.class).getCarts(event.token, callback);
    }
}
