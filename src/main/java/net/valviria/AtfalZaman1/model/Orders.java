/*
 * Wraps the list of Order records found under the JSON key rests.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Orders {

    @SerializedName("rests")
    @Expose
    private List<Order> rests = null;

    /**
     * getOrders and setRests read and write the same rests list, which is null when the key is
     * absent.
     */
    public List<Order> getOrders() {
        return rests;
    }

    public void setRests(List<Order> rests) {
        this.rests = rests;
    }
}
