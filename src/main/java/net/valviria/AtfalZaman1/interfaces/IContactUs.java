/*
 * Retrofit declaration of a form-encoded POST to /contact that sends name, email, phone and
 * message as text and returns a JSONObject.
 */
package net.valviria.AtfalZaman1.interfaces;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface IContactUs {

    @FormUrlEncoded
    @POST("/contact")
    void sendMessage(@Field("name") String name, @Field("email") String email, @Field("phone") String phone, @Field("message") String message, Callback<JSONObject> callback);
}
