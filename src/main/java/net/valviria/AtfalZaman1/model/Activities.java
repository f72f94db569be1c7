/*
 * Holds one parsed response envelope: a success flag and a list of ActivityModel entries. Gson
 * fills both from the JSON keys named in the annotations, and callers read them through the
 * getters.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Activities {

    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Starts as null, and a response without a result key leaves it null, so check for null before
     * iterating.
     */
    @SerializedName("result")
    @Expose
    private List<ActivityModel> result = null;

    public List<net.valviria.AtfalZaman1.model.ActivityModel> getResult() {
        return result;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setResult(List<net.valviria.AtfalZaman1.model.ActivityModel> result) {
        this.result = result;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
