/*
 * Holds one parsed response envelope: a success flag and a list of Cart items from the result key,
 * plus a toString for logging.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Carts {

    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Null until parsed or set; an absent result key leaves it null.
     */
    @SerializedName("result")
    @Expose
    private List<Cart> result = null;


    public List<Cart> getResult() {
        return result;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setResult(List<Cart> result) {
        this.result = result;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * Prints the list before the success flag, for example Carts{result=[], success=true}.
     */
    @Override
    public String toString() {
        return "Carts{" +
                "result=" + result +
                ", success=" + success +
                '}';
    }
}
