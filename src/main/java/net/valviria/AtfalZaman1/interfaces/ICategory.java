/*
 * Retrofit declaration of the parameterless GET /categories, parsed into Categories.
 */
package net.valviria.AtfalZaman1.interfaces;

import net.valviria.AtfalZaman1.model.Categories;

import retrofit.Callback;
import retrofit.http.GET;

public interface ICategory {

    @GET("/categories")
    void getCategories(Callback<Categories> callback);
}
