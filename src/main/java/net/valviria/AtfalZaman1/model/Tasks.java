/*
 * Gson model pairing a "photos" payload, parsed as TaskPhotos, with a "stat" status string from
 * the same JSON reply; accessors read and replace both.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tasks {

    @SerializedName("photos")
    @Expose
    private TaskPhotos photos;
    @SerializedName("stat")
    @Expose
    private String stat;

    public TaskPhotos getPhotos() {
        return photos;
    }

    public String getStat() {
        return stat;
    }

    public void setPhotos(TaskPhotos photos) {
        this.photos = photos;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

}
