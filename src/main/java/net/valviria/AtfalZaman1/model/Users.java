/*
 * Gson model for a reply whose "output" key holds one User; the setter for that field is named
 * setUser.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Users {

    @SerializedName("output")
    @Expose
    private User output;

    public User getOutput() {
        return output;
    }

    public void setUser(User output) {
        this.output = output;
    }

}
