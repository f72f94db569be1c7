/*
 * Turns a GetProductEvent from an Otto bus into a product request: the event's id and page counter
 * go to the shared ProductsFromServer with a ProductsManagerCallback, which posts the reply back
 * on the same bus. It only receives events once registered with that bus.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import net.valviria.AtfalZaman1.GetXEvents.GetProductEvent;

public class ProductsManager {

    private Context mContext;
    private ProductsFromServer mProductsClient;
    Bus mbus;

    public ProductsManager(Context context, Bus bus) {
        mContext = context;
        mbus = bus;
        mProductsClient = ProductsFromServer.getInstance();
    }


    @Subscribe
    public void onGetProductEvent(GetProductEvent event) {
        ProductsManagerCallback callback = new ProductsManagerCallback(this);
        mProductsClient.getProduct(event.id,event.page_counter,callback);
    }


}
