/*
 * Holds one search result read by Gson. It uses the same keys as Order for identity, location,
 * size, images, reviews, room counts and prices, but has no reservation fields. Every field has a
 * boxed or reference type, so a missing key leaves that field null. Searches wraps a list of these
 * under the key rests. Getters return stored values as they are, and each setter overwrites one
 * field with no checks.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Search {

    /**
     * An Integer id that may be null. Unboxing it into an int throws NullPointerException, so
     * check it before comparing against primitive ids.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * image and images are two separate strings. Neither is split, checked or derived from the
     * other here.
     */
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("catid")
    @Expose
    private Integer catid;
    /**
     * Coordinates are nullable Doubles, so check both for null before treating them as a position.
     */
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("district")
    @Expose
    private String district;
    /**
     * area and parts are nullable Integers stored as received, with no range check.
     */
    @SerializedName("area")
    @Expose
    private Integer area;
    @SerializedName("parts")
    @Expose
    private Integer parts;
    /**
     * Free text from details, copied as is.
     */
    @SerializedName("details")
    @Expose
    private String details;
    /**
     * type is kept as raw text; the class maps it to nothing.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("images")
    @Expose
    private String images;
    /**
     * Nested rating summary parsed into Review_Details. It is null when the reviews key is
     * missing.
     */
    @SerializedName("reviews")
    @Expose
    private Review_Details reviews;
    /**
     * Each day price comes from its own key and can be null on its own. No day price falls back to
     * price or to another day.
     */
    @SerializedName("price_saturday")
    @Expose
    private Integer priceSaturday;
    @SerializedName("price_thursday")
    @Expose
    private Integer priceThursday;
    @SerializedName("price_friday")
    @Expose
    private Integer priceFriday;
    @SerializedName("price_monday")
    @Expose
    private Integer priceMonday;
    /**
     * Men's and women's room counts are separate nullable Integers; nothing here sums them.
     */
    @SerializedName("rooms_men")
    @Expose
    private Integer roomsMen;
    @SerializedName("rooms_women")
    @Expose
    private Integer roomsWomen;
    /**
     * suitability and services are raw strings, left for the caller to split or display.
     */
    @SerializedName("suitability")
    @Expose
    private String suitability;
    @SerializedName("services")
    @Expose
    private String services;
    /**
     * The price for today and the two holiday prices are independent keys. Any of them may be null
     * even when price is present.
     */
    @SerializedName("price_today")
    @Expose
    private Integer priceToday;
    @SerializedName("price_eid_fitr")
    @Expose
    private Integer priceEidFitr;
    @SerializedName("price_eid_adha")
    @Expose
    private Integer priceEidAdha;
    /**
     * Uses the same price key as Order, though it is declared last here. Field order does not
     * affect how Gson matches keys.
     */
    @SerializedName("price")
    @Expose
    private Integer price;

    /**
     * Each getter below returns its field directly, so a null from the JSON reaches the caller
     * unchanged.
     */
    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getImages() {
        return images;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getCatid() {
        return catid;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public Integer getArea() {
        return area;
    }

    public Integer getParts() {
        return parts;
    }

    public String getDetails() {
        return details;
    }

    public String getType() {
        return type;
    }

    public Review_Details getReviews() {
        return reviews;
    }

    public Integer getPriceMonday() {
        return priceMonday;
    }

    public Integer getPriceFriday() {
        return priceFriday;
    }

    public Integer getPriceSaturday() {
        return priceSaturday;
    }

    public Integer getPriceThursday() {
        return priceThursday;
    }

    public Integer getRoomsMen() {
        return roomsMen;
    }

    public Integer getRoomsWomen() {
        return roomsWomen;
    }

    public String getSuitability() {
        return suitability;
    }

    public String getServices() {
        return services;
    }

    public Integer getPriceToday() {
        return priceToday;
    }

    public Integer getPriceEidFitr() {
        return priceEidFitr;
    }

    public Integer getPriceEidAdha() {
        return priceEidAdha;
    }

    /**
     * Each setter below replaces one field without validation. This lets callers build or adjust a
     * Search without Gson.
     */
    public void setArea(Integer area) {
        this.area = area;
    }

    public void setCatid(Integer catid) {
        this.catid = catid;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParts(Integer parts) {
        this.parts = parts;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setReviews(Review_Details reviews) {
        this.reviews = reviews;
    }

    public void setPriceFriday(Integer priceFriday) {
        this.priceFriday = priceFriday;
    }

    public void setPriceMonday(Integer priceMonday) {
        this.priceMonday = priceMonday;
    }

    public void setPriceSaturday(Integer priceSaturday) {
        this.priceSaturday = priceSaturday;
    }

    public void setPriceThursday(Integer priceThursday) {
        this.priceThursday = priceThursday;
    }

    public void setRoomsMen(Integer roomsMen) {
        this.roomsMen = roomsMen;
    }

    public void setRoomsWomen(Integer roomsWomen) {
        this.roomsWomen = roomsWomen;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public void setSuitability(String suitability) {
        this.suitability = suitability;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPriceToday(Integer priceToday) {
        this.priceToday = priceToday;
    }

    public void setPriceEidAdha(Integer priceEidAdha) {
        this.priceEidAdha = priceEidAdha;
    }

    public void setPriceEidFitr(Integer priceEidFitr) {
        this.priceEidFitr = priceEidFitr;
    }
}
