/*
 * Wraps a list of Favorite entries read from the JSON key rests.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Favorites {

    /**
     * The getter is named getFavorites while the setter keeps the rests name; both use this one
     * field.
     */
    @SerializedName("rests")
    @Expose
    private List<Favorite> rests = null;

    public List<Favorite> getFavorites() {
        return rests;
    }

    public void setRests(List<Favorite> rests) {
        this.rests = rests;
    }

}
