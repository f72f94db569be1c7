/*
 * Retrofit declarations for reading, deleting and updating cart rows; every call is asynchronous
 * and reports through its callback.
 */
package net.valviria.AtfalZaman1.interfaces;

import net.valviria.AtfalZaman1.model.Carts;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface ICart {

    /**
     * CartsManager passes its event token here, so the token is sent as the user_id query.
     */
    @GET("/carts")
    void getCarts(@Query("user_id") String userId, Callback<Carts> callback);

    @FormUrlEncoded
    @POST("/cart/delete")
    void delete(@Field("cart_id") String id, Callback<JSONObject> callback);

    /**
     * The row is chosen by cart_id, and the new quantity is sent as text.
     */
    @FormUrlEncoded
    @POST("/cart/update")
    void update(@Field("cart_id") String id, @Field("quantity") String quantity, Callback<JSONObject> callback);
}
