/*
 * Holds one district: a string id, a name and a delivery fee.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class District {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The fee is a String, so parse it before adding it to totals; Double.parseDouble throws on
     * null or non-numeric text.
     */
    @SerializedName("delivery_fees")
    @Expose
    private String deliveryFees;

    public String getDeliveryFees() {
        return deliveryFees;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setDeliveryFees(String deliveryFees) {
        this.deliveryFees = deliveryFees;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

}
