/*
 * Wraps a filters reply. Gson reads the success flag and the nested result object, which holds the
 * priods, districts and hours lists.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderFiltersMain {
    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Null when the result key is absent; getResult does not substitute an empty
     * OrderFiltersResult.
     */
    @SerializedName("result")
    @Expose
    private OrderFiltersResult result;

    public OrderFiltersResult getResult() {
        return result;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setResult(OrderFiltersResult result) {
        this.result = result;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
