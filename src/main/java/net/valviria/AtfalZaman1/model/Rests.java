/*
 * Wraps a sub-category reply: a success flag and the result array of Rest entries, read by Gson.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Rests {

    @SerializedName("success")
    @Expose
    private Boolean success;

    @SerializedName("result")
    @Expose
    private List<Rest> result = null;

    /**
     * getRests and setResult touch the same result list, which is null when the key is absent.
     */
    public List<Rest> getRests() {
        return result;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setResult(List<Rest> result) {
        this.result = result;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
