/*
 * Retrofit declarations for user accounts: sign in, register, edit the profile, look up a user,
 * read points and update the push token. Each call is asynchronous; form posts send text fields,
 * and GETs send query parameters.
 */
package net.valviria.AtfalZaman1.interfaces;

import net.valviria.AtfalZaman1.model.Score;
import net.valviria.AtfalZaman1.model.SignInMain;
import net.valviria.AtfalZaman1.model.SignUpMain;
import net.valviria.AtfalZaman1.model.Users;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface IUser {

    /**
     * Unlike ILogIn's /login_legacy, this sign-in also sends the device type and name and parses
     * the reply into SignInMain.
     */
    @FormUrlEncoded
    @POST("/login")
    void logIn(@Field("mail") String mail, @Field("password") String password, @Field("dev_type") String dev_type, @Field("dev_name") String dev_name, Callback<SignInMain> callback);

    /**
     * Registration sends seven text fields, including a token field, and parses the reply into
     * SignUpMain.
     */
    @FormUrlEncoded
    @POST("/register")
    void addUser(@Field("name") String name, @Field("mail") String mail, @Field("password") String password, @Field("mobile") String mobile, @Field("dev_type") String dev_type, @Field("dev_name") String dev_name, @Field("token") String token, Callback<SignUpMain> callback);

    /**
     * The profile edit reuses the SignInMain reply shape, and the user is chosen by api_token.
     */
    @FormUrlEncoded
    @POST("/profile")
    void editProfile(@Field("name") String name, @Field("mobile") String mobile, @Field("mail") String mail, @Field("password") String password, @Field("api_token") String token, @Field("dev_name") String dev_name, Callback<SignInMain> callback);

    @GET("/user")
    void getUser(@Query("email") String email, @Query("name") String name, @Query("mobile") String mobile, @Query("fname") String fname, @Query("app") String app, @Query("device_id") String device_id, @Query("firebase_id") String firebase_id, @Query("key") String key, Callback<Users> callback);

    /**
     * Points come back in Score's single result string.
     */
    @GET("/points")
    void getUserPoints(@Query("api_token") String api_token, Callback<Score> callback);

    /**
     * Sends the api_token and firebase_id pair, and the reply is a bare JSONObject.
     */
    @FormUrlEncoded
    @POST("/update_token")
    void updateToken(@Field("api_token") String api_token, @Field("firebase_id") String firebase_id, Callback<JSONObject> callback);
}
