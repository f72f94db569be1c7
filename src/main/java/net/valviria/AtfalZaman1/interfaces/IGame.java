/*
 * Retrofit declaration of a form-encoded POST to /convert_score that sends api_token and score as
 * text and parses the reply into Score.
 */
package net.valviria.AtfalZaman1.interfaces;

import net.valviria.AtfalZaman1.model.Score;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface IGame {

    @FormUrlEncoded
    @POST("/convert_score")
    void convertScore(@Field("api_token") String token, @Field("score") String score, Callback<Score> callback);
}
