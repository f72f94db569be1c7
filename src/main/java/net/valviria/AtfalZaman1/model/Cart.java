/*
 * Gson model of one cart row. The JSON keys cart_id, product_name, product_image, total_price and
 * quantity map to private fields that are read through getters, with no setters.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cart {

    @SerializedName("cart_id")
    @Expose
    private String cartId;
    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("product_image")
    @Expose
    private String productImage;
    @SerializedName("total_price")
    @Expose
    private String totalPrice;
    /**
     * quantity is parsed as a Double, so a JSON 2 reads as 2.0, while total_price stays a string.
     */
    @SerializedName("quantity")
    @Expose
    private Double quantity;

    public String getCartId() {
        return cartId;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductName() {
        return productName;
    }

    public Double getQuantity() {
        return quantity;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

}
