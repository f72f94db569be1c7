package net.valviria.AtfalZaman1.interfaces;

import net.valviria.AtfalZaman1.model.Searches;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * SearchManager passes the event's catid, name, city, district, date, parts, rent and Page in
 * this order, so the query keys follow those.
 */
public interface ISearch {

    @GET("/search")
    void getSearches(@Query("catid") String catid, @Query("name") String name,
                     @Query("city") String city,
                     @Query("district") String district,
                     @Query("date") String date,
                     @Query("parts") String parts,
                     @Query("rent") String rent, @Query("page") String page, Callback<Searches> callback);
}
