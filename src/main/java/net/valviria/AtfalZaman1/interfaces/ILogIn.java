/*
 * Retrofit declaration of a form-encoded POST to /login_legacy with mail and password fields,
 * parsed into LoginMain; LogInManager calls it.
 */
package net.valviria.AtfalZaman1.interfaces;

import net.valviria.AtfalZaman1.model.LoginMain;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface ILogIn {

    @FormUrlEncoded
    @POST("/login_legacy")
    void logIn(@Field("mail") String mail, @Field("password") String password, Callback<LoginMain> callback);
}
