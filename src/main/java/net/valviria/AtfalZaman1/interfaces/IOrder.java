/*
 * Retrofit declarations for placing an order and for listing the user's orders.
 */
package net.valviria.AtfalZaman1.interfaces;

import net.valviria.AtfalZaman1.model.MyOrdersMain;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface IOrder {

    /**
     * Several parameter names differ from the wire names: smallNotes goes out as address, bigNotes
     * as note, period as priod, region as district and shipping as delivery. Callers must follow
     * the annotations.
     */
    @FormUrlEncoded
    @POST("/orders")
    void makeOrder(@Field("user_id") String userId, @Field("api_token") String token, @Field("address") String smallNotes,
                   @Field("lat") String lat, @Field("lng") String lng, @Field("note") String bigNotes,
                   @Field("priod") String period, @Field("hour") String hour, @Field("district") String region,
                   @Field("discount") String discount, @Field("delivery") String shipping, @Field("service") String service,
                   @Field("firebase_id") String firebaseToken, Callback<JSONObject> callback);

    /**
     * MyOrderManager passes its event's user_token here.
     */
    @GET("/my_orders")
    void getMyOrders(@Query("api_token") String token, Callback<MyOrdersMain> callback);
}
