/*
 * Wraps the list of Search results found under the JSON key rests.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Searches {

    /**
     * Null when the rests key is absent. getRests returns the list itself, not a copy.
     */
    @SerializedName("rests")
    @Expose
    private List<Search> rests = null;

    public List<Search> getRests() {
        return rests;
    }

    public void setRests(List<Search> rests) {
        this.rests = rests;
    }
}
