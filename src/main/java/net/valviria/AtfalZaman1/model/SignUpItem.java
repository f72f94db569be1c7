/*
 * Gson model with id and token strings, read through getters only.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpItem {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("token")
    @Expose
    private String token;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

}
