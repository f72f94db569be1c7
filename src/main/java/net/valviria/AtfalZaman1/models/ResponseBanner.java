package net.valviria.AtfalZaman1.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseBanner {

    @SerializedName("full_url_banner")
    @Expose
    private String fullUrlBanner;

    public String getFullUrlBanner() {
        return fullUrlBanner;
    }

}
