/*
 * Holds one sub-category entry read by Gson, where each JSON key carries a sub_ prefix. Every
 * field except the url is a String, so price, availability and quantity arrive as text and callers
 * must parse them. Rests wraps a list of these under result.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rest {

    @SerializedName("sub_cat_id")
    @Expose
    private String subCatId;
    @SerializedName("sub_cat_title")
    @Expose
    private String subCatTitle;
    @SerializedName("sub_cat_description")
    @Expose
    private String subCatDescription;
    /**
     * sub_price is text. Parsing it with Integer.parseInt fails on null or on a decimal such as
     * 7.5.
     */
    @SerializedName("sub_price")
    @Expose
    private String subPrice;
    /**
     * Availability is stored as text, so a JSON true is held as the string true.
     */
    @SerializedName("sub_available")
    @Expose
    private String subAvailable;
    @SerializedName("sub_cat_img_url")
    @Expose
    private String subCatImgUrl;
    /**
     * The getter and setter for this field are named getTodayQuantity and setTodayQuantity,
     * without the sub prefix.
     */
    @SerializedName("sub_today_quantity")
    @Expose
    private String subTodayQuantity;
    /**
     * Declared as Object, so Gson stores whatever JSON value is there. Text becomes a String, a
     * number a Double, and arrays and objects become a list or map; a missing value leaves null.
     * Callers must check the runtime type before casting.
     */
    @SerializedName("sub_cat_url")
    @Expose
    private Object subCatUrl;

    public String getSubAvailable() {
        return subAvailable;
    }

    public String getSubCatDescription() {
        return subCatDescription;
    }

    public String getSubCatId() {
        return subCatId;
    }

    public String getSubCatImgUrl() {
        return subCatImgUrl;
    }

    public String getSubCatTitle() {
        return subCatTitle;
    }

    public Object getSubCatUrl() {
        return subCatUrl;
    }

    public String getSubPrice() {
        return subPrice;
    }

    public String getTodayQuantity() {
        return subTodayQuantity;
    }

    public void setSubAvailable(String subAvailable) {
        this.subAvailable = subAvailable;
    }

    public void setSubCatDescription(String subCatDescription) {
        this.subCatDescription = subCatDescription;
    }

    public void setSubCatId(String subCatId) {
        this.subCatId = subCatId;
    }

    public void setSubCatImgUrl(String subCatImgUrl) {
        this.subCatImgUrl = subCatImgUrl;
    }

    public void setSubCatTitle(String subCatTitle) {
        this.subCatTitle = subCatTitle;
    }

    public void setSubCatUrl(Object subCatUrl) {
        this.subCatUrl = subCatUrl;
    }

    public void setSubPrice(String subPrice) {
        this.subPrice = subPrice;
    }

    public void setTodayQuantity(String subTodayQuantity) {
        this.subTodayQuantity = subTodayQuantity;
    }
}
