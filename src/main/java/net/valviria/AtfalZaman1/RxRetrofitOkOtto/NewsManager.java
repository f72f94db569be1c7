/*
 * Otto bus subscriber: each GetNewsEvent requests GET /news with the event's user_id as the query
 * parameter. The success callback posts the reply's result as a SendNewsEvent on the bus given to
 * the constructor.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import net.valviria.AtfalZaman1.GetXEvents.GetNewsEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendNewsEvent;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.interfaces.INews;
import net.valviria.AtfalZaman1.model.News;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Answers GetNewsEvent with a SendNewsEvent holding the news list.
 */
public class NewsManager {

    private Context mContext;

    Bus mbus;

    public NewsManager(Context context, Bus mbus) {
        mContext = context;
        this.mbus = mbus;
    }

    @Subscribe
    public void onGetNewsEvent(GetNewsEvent event) {
        Callback<News> callback = new Callback<News>() {
            @Override
            public void success(News news, Response response) {
                // Subscribers get the result taken from inside News, not the News wrapper itself.
                mbus.post(new SendNewsEvent(news.getResult()));
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }


        };
        Ma3allemApp.getRestAdapter().create(INews.class).getNews(event.user_id, callback);
    }
}
