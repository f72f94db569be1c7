/*
 * Gson model for one sub-category entry: each field is bound to a snake_case JSON key by
 * @SerializedName and included by @Expose, and the getters and setters only read and write those
 * fields with no checks or conversion.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubCategory {

    @SerializedName("sub_cat_id")
    @Expose
    private String subCatId;
    @SerializedName("sub_cat_title")
    @Expose
    private String subCatTitle;
    @SerializedName("sub_cat_img_url")
    @Expose
    private String subCatImgUrl;
    @SerializedName("sub_cat_description")
    @Expose
    private String subCatDescription;
    /**
     * Typed as Object so Gson accepts any JSON value here; a string, number, object or array
     * arrives as the matching Java type (for example a String or a map), and a JSON null leaves it
     * null.
     */
    @SerializedName("sub_cat_url")
    @Expose
    private Object subCatUrl;
    /**
     * Price, availability and daily quantity are held as text exactly as received; callers must
     * parse them before doing arithmetic or comparisons.
     */
    @SerializedName("sub_price")
    @Expose
    private String subPrice;
    @SerializedName("sub_available")
    @Expose
    private String subAvailable;
    @SerializedName("sub_today_quantity")
    @Expose
    private String subTodayQuantity;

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

    public String getSubTodayQuantity() {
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

    public void setSubTodayQuantity(String subTodayQuantity) {
        this.subTodayQuantity = subTodayQuantity;
    }

}
