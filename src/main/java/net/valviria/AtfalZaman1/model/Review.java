/*
 * Gson model of a review with id, user_id, user_name, rating, title, comment and date. Every field
 * has a setter, so the object can also be filled in code.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Review {

    /**
     * id and userId can be set but have no getters.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("user_name")
    @Expose
    private String userName;
    /**
     * Integer fields stay null when the JSON key is absent, so unboxing getRating without a check
     * throws.
     */
    @SerializedName("rating")
    @Expose
    private Integer rating;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("comment")
    @Expose
    private String comment;
    /**
     * date is kept as the raw string from the JSON.
     */
    @SerializedName("date")
    @Expose
    private String date;

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }

    public Integer getRating() {
        return rating;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
