/*
 * Holds the same envelope shape as Categories. The list field is named cats, but it is bound to
 * the JSON key result and exposed through getResult and setResult.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoriesMoreChoice {

    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * The field name cats differs from the key result; only the annotation ties it to the JSON.
     */
    @SerializedName("result")
    @Expose
    private List<Category> cats = null;

    public List<net.valviria.AtfalZaman1.model.Category> getResult() {
        return cats;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setResult(List<net.valviria.AtfalZaman1.model.Category> cats) {
        this.cats = cats;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
