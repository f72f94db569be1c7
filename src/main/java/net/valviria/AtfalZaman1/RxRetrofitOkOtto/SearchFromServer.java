/*
 * Sends search queries to the server through Retrofit, using an OkHttp client against
 * urls.URL_BASE. The adapter is built only in the private constructor. getInstance creates the
 * first instance on demand and returns that same one afterwards, so callers share one adapter.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import com.squareup.okhttp.OkHttpClient;

import net.valviria.AtfalZaman1.config.urls;
import net.valviria.AtfalZaman1.interfaces.ISearch;
import net.valviria.AtfalZaman1.model.Searches;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class SearchFromServer implements ISearch {
    private String URL = urls.URL_BASE;
    private static SearchFromServer instance = null;
    private static RestAdapter mRestAdapter = null;

    private SearchFromServer() {
        mRestAdapter = new RestAdapter.Builder()
                .setEndpoint(URL)
                .setClient(new OkClient(new OkHttpClient()))
                .build();

    }

    public static SearchFromServer getInstance() {
        if (instance == null) {
            instance = new SearchFromServer();
        }
        return instance;
    }

    @Override
    public void getSearches(String lat, String lon,
            String search_word,
            String search_category,
            String type,
            String price,
            String cost, String selected_address, Callback<Searches> callback) {
        // A Retrofit proxy for ISearch is created on each call and given the eight query values
        // plus the callback, which receives the Searches result asynchronously.
        mRestAdapter.create(ISearch.class).getSearches(lat,lon,
                search_word,search_category,type, price , cost , selected_address,callback);
    }


}
