/*
 * Holds one category parsed from JSON: an id, a title, a description, an image URL and a loosely
 * typed URL field. All of them are plain getter and setter pairs.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {

    /**
     * The id is kept as a String, so compare ids with equals, not ==, and parse the id before
     * treating it as a number.
     */
    @SerializedName("cat_id")
    @Expose
    private String catId;
    @SerializedName("cat_title")
    @Expose
    private String catTitle;
    @SerializedName("cat_description")
    @Expose
    private String catDescription;
    @SerializedName("cat_img_url")
    @Expose
    private String catImgUrl;
    /**
     * Typed as Object, so Gson stores a JSON string as String, a number as Double, true or false
     * as Boolean, and an object or array as a map or list. A JSON null leaves null, so check the
     * type before casting.
     */
    @SerializedName("cat_url")
    @Expose
    private Object catUrl;

    public String getCatDescription() {
        return catDescription;
    }

    public String getCatId() {
        return catId;
    }

    public String getCatImgUrl() {
        return catImgUrl;
    }

    public String getCatTitle() {
        return catTitle;
    }

    public Object getCatUrl() {
        return catUrl;
    }

    public void setCatDescription(String catDescription) {
        this.catDescription = catDescription;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setCatImgUrl(String catImgUrl) {
        this.catImgUrl = catImgUrl;
    }

    public void setCatTitle(String catTitle) {
        this.catTitle = catTitle;
    }

    public void setCatUrl(Object catUrl) {
        this.catUrl = catUrl;
    }

}
