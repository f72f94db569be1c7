/*
 * Lazily created single client that sends sub-category requests by id through a Retrofit adapter
 * that logs full request and response detail.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import com.squareup.okhttp.OkHttpClient;

import net.valviria.AtfalZaman1.config.urls;
import net.valviria.AtfalZaman1.interfaces.ISubCategory;
import net.valviria.AtfalZaman1.model.SubCategories;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.http.Field;

public class SubCategoriesFromServer implements ISubCategory{

    private String URL = urls.URL_BASE;
    private static RestAdapter mRestAdapter;

    private static SubCategoriesFromServer instance = null;

    /**
     * The private constructor runs only from getInstance, so the static adapter is built once.
     */
    private SubCategoriesFromServer() {
        mRestAdapter = new RestAdapter.Builder()
                .setEndpoint("http://api.service.example")
                .setClient(new OkClient(new OkHttpClient()))
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();

    }

    public static SubCategoriesFromServer getInstance() {
        if (instance == null) {
            instance = new SubCategoriesFromServer();
        }
        return instance;
    }

    @Override
    public void getSubCategory(@Field("id") String id, Callback<SubCategories> callback) {
        // Each call asks the adapter for a new ISubCategory proxy and passes the id and callback
        // through; Retrofit reads the request mapping from the interface.
        mRestAdapter.create(ISubCategory.class).getSubCategory(id, callback);
    }
}
