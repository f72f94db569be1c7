/*
 * Lazily creates one instance; its constructor builds a Retrofit RestAdapter over an OkHttp client
 * that logs requests in full. getProduct forwards the id and page index to an IProduct proxy made
 * from that adapter, and the result arrives asynchronously through the given Callback. The adapter
 * is static and is built only when the instance is first created.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import com.squareup.okhttp.OkHttpClient;

import net.valviria.AtfalZaman1.config.urls;
import net.valviria.AtfalZaman1.interfaces.IProduct;
import net.valviria.AtfalZaman1.model.Products;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.http.Path;

public class ProductsFromServer implements IProduct{
    private String URL = urls.URL_BASE;
    private static RestAdapter mRestAdapter;
    private static ProductsFromServer instance;

    private ProductsFromServer() {
        mRestAdapter = new RestAdapter.Builder()
                .setEndpoint("http://api.example").setClient(new OkClient(new OkHttpClient()))
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();
    }

    public static ProductsFromServer getInstance() {
        if (instance == null) {
            instance = new ProductsFromServer();
        }
        return instance;
    }

    @Override
    public void getProduct(@Path("id")String lang,@Path("index")int counter,  Callback<Products> products) {
        // create makes a new proxy on each call; because a Callback is passed, Retrofit runs the
        // request off the calling thread and reports through the callback.
        mRestAdapter.create(IProduct.class).getProduct(lang,counter, products);
    }
}
