/*
 * Gson model that wraps the photo JSON array as a list of TaskPhoto; the list is null when the key
 * is missing.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskPhotos {

    @SerializedName("photo")
    @Expose
    private List<TaskPhoto> photo;

    public List<TaskPhoto> getPhoto() {
        return photo;
    }

}
