/*
 * Retrofit declaration of GET /offer_banner, parsed into Score's single result string.
 */
package net.valviria.AtfalZaman1.interfaces;

import net.valviria.AtfalZaman1.model.Score;

import retrofit.Callback;
import retrofit.http.GET;

public interface IOffer {

    @GET("/offer_banner")
    void getOfferBanner(Callback<Score> callback);
}
