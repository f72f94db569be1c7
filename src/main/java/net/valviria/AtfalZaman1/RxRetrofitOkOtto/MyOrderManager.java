/*
 * Otto bus subscriber: each GetOrderEvent requests GET /my_orders with the event's user_token as
 * the api_token query. On success it posts the result part of the MyOrdersMain reply as a
 * SendOrderEvent.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import net.valviria.AtfalZaman1.GetXEvents.GetOrderEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendOrderEvent;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.interfaces.IOrder;
import net.valviria.AtfalZaman1.model.MyOrdersMain;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Answers GetOrderEvent with a SendOrderEvent holding the user's orders.
 */
public class MyOrderManager {

    private Context mContext;

    Bus mbus;

    public MyOrderManager(Context context, Bus mbus) {
        mContext = context;
        this.mbus = mbus;
    }

    @Subscribe
    public void onGetOrderEvent(GetOrderEvent event) {
        Callback<MyOrdersMain> callback = new Callback<MyOrdersMain>() {
            @Override
            public void success(MyOrdersMain ordersMain, Response response) {
                // Only the result taken from the reply reaches subscribers, not the MyOrdersMain
                // wrapper.
                mbus.post(new SendOrderEvent(ordersMain.getResult()));
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }


        };
        // The event field is named user_token, but IOrder sends it under the api_token query key.
        Ma3allemApp.getRestAdapter().create(IOrder.class).getMyOrders(event.user_token, callback);
    }
}
