/*
 * Holds a rating summary read by Gson: a rating as a Float and a total as an Integer, both null
 * when their keys are missing.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Review_Details {

    /**
     * Float keeps fractional ratings such as 4.5. Unboxing a null rating into a float throws
     * NullPointerException.
     */
    @SerializedName("rating")
    @Expose
    private Float rating;
    @SerializedName("total")
    @Expose
    private Integer total;

    public Float getRating() {
        return rating;
    }

    public Integer getTotal() {
        return total;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
