/*
 * Turns each GetSearchEvent from the bus into a search request and posts the reply back on the
 * same bus as a SendSearchEvent. The subscriber builds a fresh Retrofit callback for each event
 * and hands it, with the event's filters, to the shared SearchFromServer client. The callback
 * posts when the request ends. Subscribers get either the real results or a single default Search
 * when the reply is null or empty or the request fails.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import net.valviria.AtfalZaman1.GetXEvents.GetSearchEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendSearchEvent;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.model.Search;
import net.valviria.AtfalZaman1.model.Searches;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SearchManager {

    private SearchFromServer mSearchClient;
    private Context mContext;

    Bus mbus;

    public SearchManager(Context context, Bus mbus) {
        mContext = context;
        this.mbus = mbus;
        mSearchClient = SearchFromServer.getInstance();
    }

    @Subscribe
    public void onGetSearchEvent(GetSearchEvent event) {
        Callback<Searches> callback = new Callback<Searches>() {
            @Override
            public void success(Searches SearchList, Response response) {
                    // A null reply arrives here from failure below, so the null check must come
                    // before getRests is called.
                    if (SearchList!=null &&SearchList.getRests().size()!=0) {
                        mbus.post(new SendSearchEvent(SearchList));
                    }else {
                        // Post a single empty result so listeners still receive an event
                        Search search = new Search();
                        Searches searches = new Searches();
                        List<Search> serList = new ArrayList<Search>();
                        serList.add(search);
                        searches.setRests(serList);
                        mbus.post(new SendSearchEvent(searches));
                    }

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // A failed search is answered as an empty one, so the screen stops waiting and
                // shows that there are no results; the failure's own message is shown too.
                success(null, null);
                Ma3allemApp.getInstance().showError(retrofitError);
            }


        };
        // The event's eight filter fields go to the client in this order, followed by the callback
        // that posts the answer.
        mSearchClient.getSearches(event.catid, event.name, event.city,event.district,event.date,event.parts,event.rent,event.Page, callback);
    }
}
