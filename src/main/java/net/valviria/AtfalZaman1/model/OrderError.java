/*
 * Models an error reply: a success flag and a list of message strings, read by Gson from the keys
 * success and error.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderError {
    @SerializedName("success")
    @Expose
    private Boolean success;

    /**
     * Starts null and stays null when the reply has no error key, so check it before iterating.
     */
    @SerializedName("error")
    @Expose
    private List<String> error = null;

    public List<String> getError() {
        return error;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setError(List<String> error) {
        this.error = error;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
