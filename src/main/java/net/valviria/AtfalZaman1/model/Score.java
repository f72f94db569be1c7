/*
 * Gson model with one result string; the score, offer banner and points endpoints all parse into
 * it.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Score {

    @SerializedName("result")
    @Expose
    private String result;

    public String getResult() {
        return result;
    }

}
