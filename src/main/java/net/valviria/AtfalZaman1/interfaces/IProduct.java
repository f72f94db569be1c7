/*
 * Retrofit declaration of GET /products/{id}/{index}. For example, categoryId "7" and counter 2
 * request /products/7/2.
 */
package net.valviria.AtfalZaman1.interfaces;

import net.valviria.AtfalZaman1.model.Products;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface IProduct {

    @GET("/products/{id}/{index}")
    void getProduct(@Path("id") String categoryId, @Path("index") int counter, Callback<Products> products);
}
