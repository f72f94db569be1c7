/*
 * Wraps one Review_Details read by Gson from the key reviews and exposes it under the name output.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Reviews_Details {
    /**
     * Null when reviews is absent from the JSON.
     */
    @SerializedName("reviews")
    @Expose
    private Review_Details output;

    public Review_Details getOutput() {
        return output;
    }

    public void setOutput(Review_Details output) {
        this.output = output;
    }
}
