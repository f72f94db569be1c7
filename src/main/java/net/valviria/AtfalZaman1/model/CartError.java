/*
 * Describes the outcome for one item, keyed by cart id and product id, with a status flag and a
 * message. CartsError holds a list of these, and both are Serializable.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CartError implements Serializable {

    /**
     * Primitive ints, so a response that omits cart_id or product_id leaves 0 here rather than
     * null.
     */
    @SerializedName("cart_id")
    @Expose
    private int cartId;
    @SerializedName("product_id")
    @Expose
    private int productId;
    /**
     * Primitive as well, so a missing status reads as false, the same as an explicit false.
     */
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Sets all four fields at once for entries built in code rather than parsed from JSON.
     */
    public CartError(int cartId, int productId, boolean status, String message) {
        this.cartId = cartId;
        this.productId = productId;
        this.status = status;
        this.message = message;
    }

    public int getCartId() {
        return cartId;
    }

    public String getMessage() {
        return message;
    }

    public int getProductId() {
        return productId;
    }

    public boolean isStatus() {
        return status;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Prints every field for logging, for example CartError{cartId=5, productId=12, status=false,
     * message='x'}; a null message prints as message='null'.
     */
    @Override
    public String toString() {
        return "CartError{" +
                "cartId=" + cartId +
                ", productId=" + productId +
                ", status=" + status +
                ", message='" + message + '\'' +
                '}';
    }
}
