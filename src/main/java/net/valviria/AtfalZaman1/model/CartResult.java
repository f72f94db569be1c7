/*
 * Holds the cart items of a response together with three totals. Each total is kept as the text
 * the JSON gives, not as a number, and the getters return these values unchanged.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartResult {

    @SerializedName("result")
    @Expose
    private List<Cart> result = null;
    /**
     * The totals are Strings, so any arithmetic must parse them first; a missing key leaves null,
     * and Double.parseDouble(null) throws NullPointerException.
     */
    @SerializedName("total_charge_cost")
    @Expose
    private String totalChargeCost;
    /**
     * Read from total_order_without_charge.
     */
    @SerializedName("total_order_without_charge")
    @Expose
    private String totalOrderWithoutCharge;
    /**
     * Bound to the JSON key total_all, so the field and getter name total does not match the key.
     */
    @SerializedName("total_all")
    @Expose
    private String total;

    public List<Cart> getResult() {
        return result;
    }

    public String getTotal() {
        return total;
    }

    public String getTotalChargeCost() {
        return totalChargeCost;
    }

    public String getTotalOrderWithoutCharge() {
        return totalOrderWithoutCharge;
    }

    public void setResult(List<Cart> result) {
        this.result = result;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTotalChargeCost(String totalChargeCost) {
        this.totalChargeCost = totalChargeCost;
    }

    public void setTotalOrderWithoutCharge(String totalOrderWithoutCharge) {
        this.totalOrderWithoutCharge = totalOrderWithoutCharge;
    }

    /**
     * Concatenation prints null fields as the word null and prints the list through the list's own
     * toString.
     */
    @Override
    public String toString() {
        return "CartResult{" +
                "result=" + result +
                ", totalChargeCost=" + totalChargeCost +
                ", totalOrderWithoutCharge=" + totalOrderWithoutCharge +
                ", total=" + total +
                '}';
    }
}
