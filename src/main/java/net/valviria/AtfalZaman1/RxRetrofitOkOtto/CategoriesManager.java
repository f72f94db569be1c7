/*
 * Otto bus subscriber: each GetCategoryEvent starts an asynchronous GET /categories through the
 * REST adapter from Ma3allemApp. The success callback posts the whole Categories reply as a
 * SendCategoryEvent on the bus passed to the constructor.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import net.valviria.AtfalZaman1.GetXEvents.GetCategoryEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendCategoryEvent;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.interfaces.ICategory;
import net.valviria.AtfalZaman1.model.Categories;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Answers GetCategoryEvent with a SendCategoryEvent carrying the Categories reply as received.
 */
public class CategoriesManager {

    private Context mContext;

    Bus mbus;

    public CategoriesManager(Context context, Bus mbus) {
        mContext = context;
        this.mbus = mbus;
    }

    /**
     * Otto calls this only while this object is registered on a bus, and nothing in the event is
     * read.
     */
    @Subscribe
    public void onGetCategoryEvent(GetCategoryEvent event) {
        Callback<Categories> callback = new Callback<Categories>() {
            @Override
            public void success(Categories categories, Response response) {
                mbus.post(new SendCategoryEvent(categories));
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }


        };
        // The interface proxy is built on every event, and the call returns before the reply
        // arrives.
        Ma3allemApp.getRestAdapter().create(ICategory.class).getCategories(callback);
    }
}
