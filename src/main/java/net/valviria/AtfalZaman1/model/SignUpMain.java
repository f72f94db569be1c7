/*
 * Gson model for a sign-up reply, mapping the JSON keys "success" and "result" onto a text flag
 * and a SignUpItem.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpMain {

    /**
     * Kept as a String, so callers compare the flag as text, not as a boolean.
     */
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("result")
    @Expose
    private SignUpItem result;

    public SignUpItem getResult() {
        return result;
    }

    public String getSuccess() {
        return success;
    }

    public void setResult(SignUpItem result) {
        this.result = result;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

}
