/*
 * Holds one product entry read by Gson, with category and sub-category ids and titles alongside
 * its own fields. Every field is a String, including id, price, quantity and availability, so
 * numeric or boolean JSON values arrive in their text form and callers must parse them. Products
 * wraps a list of these under result.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {

    /**
     * A String here, unlike the Integer id of Order and Search, so comparing ids across these
     * types means converting one side.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("product_img_url")
    @Expose
    private String productImgUrl;
    /**
     * today_quantity and price are text. Integer.parseInt throws NumberFormatException on either
     * one when it is null or non-numeric, for example 12.5.
     */
    @SerializedName("today_quantity")
    @Expose
    private String todayQuantity;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("price")
    @Expose
    private String price;
    /**
     * A String, not a Boolean. A JSON true arrives as the text true, so test it by comparing text.
     */
    @SerializedName("available")
    @Expose
    private String available;
    /**
     * The category pair and the sub-category pair are stored independently; the class never checks
     * that the sub-category belongs to the category.
     */
    @SerializedName("cat_id")
    @Expose
    private String catId;
    @SerializedName("cat_title")
    @Expose
    private String catTitle;
    @SerializedName("sub_cat_id")
    @Expose
    private String subCatId;
    @SerializedName("sub_cat_title")
    @Expose
    private String subCatTitle;

    public String getAvailable() {
        return available;
    }

    public String getCatId() {
        return catId;
    }

    public String getCatTitle() {
        return catTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getProductImgUrl() {
        return productImgUrl;
    }

    public String getSubCatId() {
        return subCatId;
    }

    public String getSubCatTitle() {
        return subCatTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTodayQuantity() {
        return todayQuantity;
    }

    public String getUrl() {
        return url;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setCatTitle(String catTitle) {
        this.catTitle = catTitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductImgUrl(String productImgUrl) {
        this.productImgUrl = productImgUrl;
    }

    public void setSubCatId(String subCatId) {
        this.subCatId = subCatId;
    }

    public void setSubCatTitle(String subCatTitle) {
        this.subCatTitle = subCatTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTodayQuantity(String todayQuantity) {
        this.todayQuantity = todayQuantity;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
