/*
 * Wraps a list of CartError entries read from the result key. Java serialization of it also needs
 * the held list to be serializable, and CartError is.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CartsError implements Serializable {

    @SerializedName("result")
    @Expose
    private List<CartError> result = null;

    public List<CartError> getResult() {
        return result;
    }

    public void setResult(List<CartError> result) {
        this.result = result;
    }

    /**
     * Prints the list through the list's own toString, which in turn calls CartError.toString for
     * each entry.
     */
    @Override
    public String toString() {
        return "CartsError{" +
                "result=" + result +
                '}';
    }
}
