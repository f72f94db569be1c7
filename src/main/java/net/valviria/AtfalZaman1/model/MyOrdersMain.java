/*
 * Holds one parsed response envelope: a success flag and a list of MyOrders rows read from the
 * result key.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyOrdersMain {

    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Null until parsed or set; an absent result key leaves it null, so check it before looping
     * over orders.
     */
    @SerializedName("result")
    @Expose
    private List<MyOrders> result = null;

    public List<MyOrders> getResult() {
        return result;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setResult(List<MyOrders> result) {
        this.result = result;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
