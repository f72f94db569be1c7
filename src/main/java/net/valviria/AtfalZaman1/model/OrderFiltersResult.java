/*
 * Holds three lists from the filters reply, under the keys priods, districts and hours. Gson
 * deserializes them into Priod, District and Hour elements.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderFiltersResult {
    /**
     * Each list starts null and stays null when its key is missing. Otherwise Gson fills it with a
     * new list, and the getters hand that same list out directly.
     */
    @SerializedName("priods")
    @Expose
    private List<Priod> priods = null;
    @SerializedName("districts")
    @Expose
    private List<District> districts = null;
    @SerializedName("hours")
    @Expose
    private List<Hour> hours = null;

    public List<District> getDistricts() {
        return districts;
    }

    public List<Hour> getHours() {
        return hours;
    }

    public List<Priod> getPriods() {
        return priods;
    }

    public void setDistricts(List<District> districts) {
        this.districts = districts;
    }

    public void setHours(List<Hour> hours) {
        this.hours = hours;
    }

    public void setPriods(List<Priod> priods) {
        this.priods = priods;
    }
}
