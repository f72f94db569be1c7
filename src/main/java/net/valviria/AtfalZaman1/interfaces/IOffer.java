package net.valviria.AtfalZaman1.interfaces;

import retrofit.Callback;
import retrofit.http.GET;

/**
 * Callers pass Callback<Score>, <Offer>, <ResponseBanner> and <Object>; Retrofit converts the
 * body for T as Object, i.e. into a Gson map.
 */
public interface IOffer {

    @GET("/offer_banner")
    <T> void getOfferBanner(Callback<T> callback);
}
