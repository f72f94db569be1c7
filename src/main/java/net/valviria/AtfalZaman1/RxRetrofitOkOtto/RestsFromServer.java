/*
 * Serves the rests list through a lazily created single instance that forwards to a Retrofit
 * interface. The adapter comes from Ma3allemApp when the instance is first built, and each
 * getRests call creates a fresh proxy whose result arrives through the supplied callback.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.config.urls;
import net.valviria.AtfalZaman1.interfaces.IRest;
import net.valviria.AtfalZaman1.model.Rests;

import retrofit.Callback;
import retrofit.RestAdapter;

public class RestsFromServer implements IRest {

    private static RestsFromServer instance;
    private String URL = urls.URL_BASE;
    private static RestAdapter mRestAdapter;

    private RestsFromServer() {
        mRestAdapter = Ma3allemApp.getSubCategoriesAdapter();
    }

    public static RestsFromServer getInstance() {
        if (instance == null) {
            instance = new RestsFromServer();
        }
        return instance;
    }

    @Override
    public void getRests(String location, Callback<Rests> rests) {
        // A new proxy is generated per call; results reach the callback, not a return value.
        final IRest iRest = mRestAdapter.create(IRest.class);
        iRest.getRests(location, rests);
    }
}
