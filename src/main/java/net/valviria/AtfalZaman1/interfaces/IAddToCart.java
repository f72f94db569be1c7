/*
 * Retrofit declaration of a form-encoded POST to /cart/add. Each argument is sent under the field
 * name in its annotation, and the JSONObject callback receives the reply asynchronously.
 */
package net.valviria.AtfalZaman1.interfaces;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface IAddToCart {

    /**
     * totalPrice is a double while the other fields are strings, so it is sent as its text form.
     */
    @FormUrlEncoded
    @POST("/cart/add")
    void addToCart(@Field("user_id") String userId, @Field("api_token") String token, @Field("user_phone") String phone,
                   @Field("user_name") String name, @Field("product_name") String productName, @Field("product_id") String productId,
                   @Field("quantity") String quantity, @Field("total_price") double totalPrice, @Field("product_image") String productImage,
                   Callback<JSONObject> callback);
}
