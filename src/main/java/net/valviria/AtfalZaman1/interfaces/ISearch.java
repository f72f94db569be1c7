package net.valviria.AtfalZaman1.interfaces;

import net.valviria.AtfalZaman1.model.Searches;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * SearchManager passes the event's catid, name, city, district, date, parts, rent and Page in
 * this order, so the query keys follow those and not the parameter names.
 */
public interface ISearch {

    @GET("/search")
    void getSearches(@Query("catid") String lat, @Query("name") String lon,
                     @Query("city") String search_word,
                     @Query("district") String search_category,
                     @Query("date") String type,
                     @Query("parts") String price,
                     @Query("rent") String cost, @Query("page") String selected_address, Callback<Searches> callback);
}
