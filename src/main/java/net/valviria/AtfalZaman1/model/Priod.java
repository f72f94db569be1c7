/*
 * Gson fills name from the JSON "name" key; getName returns null when that key is missing.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Priod {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }

}
