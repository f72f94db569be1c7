/*
 * Wraps a product list reply: Gson reads a success flag and the result array of Product entries.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Products {
    @SerializedName("success")
    @Expose
    private Boolean success;

    /**
     * Null when result is missing. getResult returns this list itself, so changes a caller makes
     * show up in later calls.
     */
    @SerializedName("result")
    @Expose
    private List<Product> result = null;

    public List<Product> getResult() {
        return result;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setResult(List<Product> result) {
        this.result = result;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
