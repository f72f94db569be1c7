/*
 * Retrofit declaration of a form-encoded POST to /sub_categories that sends one id field and
 * parses the reply into SubCategories.
 */
package net.valviria.AtfalZaman1.interfaces;

import net.valviria.AtfalZaman1.model.SubCategories;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface ISubCategory {

    @FormUrlEncoded
    @POST("/sub_categories")
    void getSubCategory(@Field("id") String id, Callback<SubCategories> callback);
}
