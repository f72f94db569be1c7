/*
 * Gson wrapper for a sub-category list reply: "success" becomes a Boolean and "result" a list of
 * SubCategory objects.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubCategories {

    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Starts null and stays null when the JSON has no "result" key, so callers check it before
     * iterating.
     */
    @SerializedName("result")
    @Expose
    private List<SubCategory> result = null;

    public List<SubCategory> getResult() {
        return result;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setResult(List<SubCategory> result) {
        this.result = result;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
