/*
 * Otto bus subscriber that answers GetCategoryMoreChoiceEvent with the same GET /categories
 * request that CategoriesManager makes. It posts the reply as a SendCategoryMoreChoiceEvent
 * instead, so only subscribers of that event type receive it.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import net.valviria.AtfalZaman1.GetXEvents.GetCategoryMoreChoiceEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendCategoryMoreChoiceEvent;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.interfaces.ICategory;
import net.valviria.AtfalZaman1.model.Categories;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Answers GetCategoryMoreChoiceEvent with the categories request, posted as a
 * SendCategoryMoreChoiceEvent. Nothing posts the Get event yet.
 */
public class CategoriesMoreChoiceManager {

    private Context mContext;

    Bus mbus;

    public CategoriesMoreChoiceManager(Context context, Bus mbus) {
        mContext = context;
        this.mbus = mbus;
    }

    @Subscribe
    public void onGetCategoryMoreChoiceEvent(GetCategoryMoreChoiceEvent event) {
        Callback<Categories> callback = new Callback<Categories>() {
            @Override
            public void success(Categories categories, Response response) {
                // The Categories object is forwarded unchanged, and none of its fields is read
                // here.
                mbus.post(new SendCategoryMoreChoiceEvent(categories));
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }


        };
        // This uses the same adapter and endpoint as CategoriesManager, and the event adds no
        // parameters to the request.
        Ma3allemApp.getRestAdapter().create(ICategory.class).getCategories(callback);
    }
}
