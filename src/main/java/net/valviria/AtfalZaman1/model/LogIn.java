/*
 * Gson model of five string fields keyed user_id, user_name, user_mobile, user_type and
 * user_state, read through getters only.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogIn {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("user_mobile")
    @Expose
    private String userMobile;
    /**
     * Type and state arrive as plain strings, and no set of allowed values is checked here.
     */
    @SerializedName("user_type")
    @Expose
    private String userType;
    @SerializedName("user_state")
    @Expose
    private String userState;

    public String getUserId() {
        return userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserState() {
        return userState;
    }

    public String getUserType() {
        return userType;
    }

}
