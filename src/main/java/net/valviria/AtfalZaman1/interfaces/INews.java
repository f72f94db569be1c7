/*
 * Retrofit declaration of GET /news with user_id as a query parameter, parsed into News.
 */
package net.valviria.AtfalZaman1.interfaces;

import net.valviria.AtfalZaman1.model.News;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface INews {

    @GET("/news")
    void getNews(@Query("user_id") String user_id, Callback<News> callback);
}
