/*
 * Receives the Retrofit product reply and posts it to the manager's bus as a SendProductEvent. A
 * failure posts nothing, so subscribers get no event when a request fails.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import net.valviria.AtfalZaman1.SendXEvents.SendProductEvent;
import net.valviria.AtfalZaman1.model.Products;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ProductsManagerCallback implements Callback<Products> {

    private ProductsManager manager;

    ProductsManagerCallback(ProductsManager manager) {
        this.manager = manager;
    }

    @Override
    public void success(Products products, Response response) {
        manager.mbus.post(new SendProductEvent(products));
    }

    @Override
    public void failure(RetrofitError error) {
    }
}
