/*
 * Retrofit declaration of GET /rests with a location query parameter, parsed into Rests.
 */
package net.valviria.AtfalZaman1.interfaces;

import net.valviria.AtfalZaman1.model.Rests;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface IRest {

    @GET("/rests")
    void getRests(@Query("location") String location, Callback<Rests> rests);
}
