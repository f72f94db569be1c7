/*
 * Answers each GetSubCategoryEvent from the bus by fetching the sub-categories for the event's id
 * through the shared SubCategoriesFromServer client. The reply is then posted as a
 * SendSubCategoryEvent on the same bus.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import net.valviria.AtfalZaman1.GetXEvents.GetSubCategoryEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendSubCategoryEvent;
import net.valviria.AtfalZaman1.model.SubCategories;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SubCategoriesManager {

    private SubCategoriesFromServer mCategories;
    private Context mContext;

    Bus mbus;

    public SubCategoriesManager(Context context, Bus mbus) {
        mContext = context;
        this.mbus = mbus;
        mCategories = SubCategoriesFromServer.getInstance();
    }

    @Subscribe
    public void onGetSubCategoryEvent(GetSubCategoryEvent event) {
        Callback<SubCategories> callback = new Callback<SubCategories>() {
            @Override
            public void success(SubCategories SubCategoriesList, Response response) {
                // Listeners get the reply object as received; nothing here checks it for null or
                // emptiness.
                mbus.post(new SendSubCategoryEvent(SubCategoriesList));
            }

            // On failure nothing is posted, so listeners receive no SendSubCategoryEvent for that
            // request.
            @Override
            public void failure(RetrofitError retrofitError) {


            }


        };
        mCategories.getSubCategory(event.id, callback);
    }
}
