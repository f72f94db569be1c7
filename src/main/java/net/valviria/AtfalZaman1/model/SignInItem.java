/*
 * Gson model of name, id, mail, phone, token, score, level, play count and discount. All of them
 * are kept as strings and read through getters.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignInItem {

    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_mail")
    @Expose
    private String userMail;
    /**
     * This key is phone, while LogIn reads the mobile number from user_mobile.
     */
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("user_token")
    @Expose
    private String userToken;
    /**
     * Score, level, play count and discount arrive as strings, so callers must parse them before
     * any arithmetic, for example "12" to 12.
     */
    @SerializedName("score")
    @Expose
    private String score;
    @SerializedName("level")
    @Expose
    private String level;
    @SerializedName("play_count")
    @Expose
    private String playCount;
    @SerializedName("discount")
    @Expose
    private String discount;

    public String getDiscount() {
        return discount;
    }

    public String getLevel() {
        return level;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlayCount() {
        return playCount;
    }

    public String getScore() {
        return score;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserMail() {
        return userMail;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserToken() {
        return userToken;
    }

}
