/*
 * Holds one parsed response envelope: a success flag and a list of Category entries read from the
 * result key.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Categories {

    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Null until parsed or set; iterate only after a null check.
     */
    @SerializedName("result")
    @Expose
    private List<Category> result = null;

    public List<net.valviria.AtfalZaman1.model.Category> getResult() {
        return result;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setResult(List<net.valviria.AtfalZaman1.model.Category> result) {
        this.result = result;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
