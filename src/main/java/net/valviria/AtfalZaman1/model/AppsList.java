/*
 * Holds one parsed response envelope: a success flag and a list of Apps entries, read from the
 * success and result JSON keys.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppsList {

    /**
     * A boxed Boolean, so an absent key leaves null rather than false, and unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("result")
    @Expose
    private List<Apps> result = null;

    public List<Apps> getResult() {
        return result;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setResult(List<Apps> result) {
        this.result = result;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
