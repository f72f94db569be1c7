/*
 * Holds one order row parsed from JSON. It covers the customer, the product, the cart, the timing,
 * the amounts, the status and the location. Most fields are typed as Object, so Gson picks each
 * value's Java type from the JSON. A string becomes String, a number becomes Double, a boolean
 * becomes Boolean, and a nested object or array becomes a map or list. The remaining fields are
 * Strings. The class only stores and returns values and does no formatting.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyOrders {

    /**
     * Typed as Object, so a numeric order_id such as 42 arrives as the Double 42.0, and
     * String.valueOf on it gives "42.0", not "42". A quoted "42" stays the String "42", so the
     * type depends on how the response sends it.
     */
    @SerializedName("order_id")
    @Expose
    private Object orderId;
    /**
     * The user id and name are Object too, so cast only after checking their runtime type with
     * instanceof.
     */
    @SerializedName("user_id")
    @Expose
    private Object userId;
    @SerializedName("user_name")
    @Expose
    private Object userName;
    /**
     * A String, unlike the surrounding Object fields; a numeric JSON value here is read as its
     * digits in text.
     */
    @SerializedName("user_phone")
    @Expose
    private String userPhone;
    /**
     * The product fields hold single values of any JSON type; products_as_string below carries the
     * products as one text value.
     */
    @SerializedName("product_id")
    @Expose
    private Object productId;
    @SerializedName("product_image")
    @Expose
    private Object productImage;
    @SerializedName("product_name")
    @Expose
    private Object productName;
    @SerializedName("address")
    @Expose
    private Object address;
    @SerializedName("cart_id")
    @Expose
    private Object cartId;
    /**
     * Bound to the key priod as spelled, so renaming the field alone would not change the JSON key
     * it reads.
     */
    @SerializedName("order_time")
    @Expose
    private Object orderTime;
    @SerializedName("priod")
    @Expose
    private Object priod;
    /**
     * A JSON number here becomes a Double, so 3 is stored as 3.0; convert with intValue() before
     * counting with it.
     */
    @SerializedName("quantity")
    @Expose
    private Object quantity;
    /**
     * The discount, delivery and service amounts are Strings, so parse them before doing
     * arithmetic; a missing key leaves null.
     */
    @SerializedName("discount")
    @Expose
    private String discount;
    @SerializedName("delivery")
    @Expose
    private String delivery;
    @SerializedName("service")
    @Expose
    private String service;
    /**
     * Kept as the text the server sends; it is not parsed into a date type.
     */
    @SerializedName("delivery_date")
    @Expose
    private String deliveryDate;
    @SerializedName("product_count")
    @Expose
    private Object productCount;
    @SerializedName("note")
    @Expose
    private Object note;
    /**
     * The total is a String; Double.parseDouble("150") gives 150.0, but a null or non-numeric
     * value throws.
     */
    @SerializedName("total_price")
    @Expose
    private String totalPrice;
    @SerializedName("products_as_string")
    @Expose
    private String productsAsString;
    /**
     * Typed as Object, so the same status may arrive as a String or a Double; comparing it with
     * equals against a String only matches when the JSON value is quoted.
     */
    @SerializedName("status")
    @Expose
    private Object status;
    /**
     * created_at is an Object, while created_at_date below is a String bound to a separate key;
     * the two are read independently.
     */
    @SerializedName("created_at")
    @Expose
    private Object createdAt;
    @SerializedName("operation_number")
    @Expose
    private String operationNumber;
    @SerializedName("created_at_date")
    @Expose
    private String createdAtDate;
    /**
     * Coordinates are Objects; a JSON number gives a Double and a quoted value gives a String, so
     * convert both before use.
     */
    @SerializedName("lat")
    @Expose
    private Object lat;
    @SerializedName("lng")
    @Expose
    private Object lng;

    public Object getAddress() {
        return address;
    }

    public Object getCartId() {
        return cartId;
    }

    public Object getCreatedAt() {
        return createdAt;
    }

    public String getCreatedAtDate() {
        return createdAtDate;
    }

    public String getDelivery() {
        return delivery;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getDiscount() {
        return discount;
    }

    public Object getLat() {
        return lat;
    }

    public Object getLng() {
        return lng;
    }

    public Object getNote() {
        return note;
    }

    public String getOperationNumber() {
        return operationNumber;
    }

    public Object getOrderId() {
        return orderId;
    }

    public Object getOrderTime() {
        return orderTime;
    }

    public Object getPriod() {
        return priod;
    }

    public Object getProductCount() {
        return productCount;
    }

    public Object getProductId() {
        return productId;
    }

    public Object getProductImage() {
        return productImage;
    }

    public Object getProductName() {
        return productName;
    }

    public String getProductsAsString() {
        return productsAsString;
    }

    public Object getQuantity() {
        return quantity;
    }

    public String getService() {
        return service;
    }

    public Object getStatus() {
        return status;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public Object getUserId() {
        return userId;
    }

    public Object getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public void setCartId(Object cartId) {
        this.cartId = cartId;
    }

    public void setCreatedAt(Object createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedAtDate(String createdAtDate) {
        this.createdAtDate = createdAtDate;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setLat(Object lat) {
        this.lat = lat;
    }

    public void setLng(Object lng) {
        this.lng = lng;
    }

    public void setNote(Object note) {
        this.note = note;
    }

    public void setOperationNumber(String operationNumber) {
        this.operationNumber = operationNumber;
    }

    public void setOrderId(Object orderId) {
        this.orderId = orderId;
    }

    public void setOrderTime(Object orderTime) {
        this.orderTime = orderTime;
    }

    public void setPriod(Object priod) {
        this.priod = priod;
    }

    public void setProductCount(Object productCount) {
        this.productCount = productCount;
    }

    public void setProductId(Object productId) {
        this.productId = productId;
    }

    public void setProductImage(Object productImage) {
        this.productImage = productImage;
    }

    public void setProductName(Object productName) {
        this.productName = productName;
    }

    public void setProductsAsString(String productsAsString) {
        this.productsAsString = productsAsString;
    }

    public void setQuantity(Object quantity) {
        this.quantity = quantity;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

}
