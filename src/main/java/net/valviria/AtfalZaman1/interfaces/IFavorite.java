/*
 * Retrofit declaration of GET /favorites with user_id as a query parameter, parsed into Favorites.
 */
package net.valviria.AtfalZaman1.interfaces;

import net.valviria.AtfalZaman1.model.Favorites;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface IFavorite {

    @GET("/favorites")
    void getFavorites(@Query("user_id") String user_id, Callback<Favorites> callback);
}
