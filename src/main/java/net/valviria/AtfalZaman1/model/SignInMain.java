/*
 * Gson model for a sign-in reply: the JSON key "user" maps to one SignInItem, read and replaced
 * through its accessors.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignInMain {

    @SerializedName("user")
    @Expose
    private SignInItem user;

    public SignInItem getUser() {
        return user;
    }

    public void setUser(SignInItem user) {
        this.user = user;
    }

}
