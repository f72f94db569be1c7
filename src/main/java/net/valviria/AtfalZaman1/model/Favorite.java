/*
 * Holds one favorited entry as parsed from JSON: identifiers, descriptive text, location, room
 * counts, a set of per-day and holiday prices, images and a nested reviews object. Every numeric
 * field is boxed, so any key missing from the response leaves that field null instead of zero.
 * Code that unboxes such a value, as in getPrice() + 1, then throws NullPointerException, so check
 * for null first. Apart from the bindings, the class only stores and returns values; it does no
 * computation of its own.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Favorite {


    /**
     * Bound to its own key favoriteid, separate from id below, so the two can hold different
     * numbers.
     */
    @SerializedName("favoriteid")
    @Expose
    private Integer favoriteid;

    /**
     * A separate value from favoriteid, read from the key id.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Read from catid as an Integer, while Category keeps cat_id as a String, so comparing the two
     * needs a conversion.
     */
    @SerializedName("catid")
    @Expose
    private Integer catid;
    /**
     * Free text taken as sent; nothing here restricts its values.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("details")
    @Expose
    private String details;
    /**
     * The images and image keys are bound to two separate fields, and each is returned unchanged.
     */
    @SerializedName("images")
    @Expose
    private String images;
    @SerializedName("suitability")
    @Expose
    private String suitability;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("district")
    @Expose
    private String district;
    /**
     * An Integer, so a JSON value with a fraction such as 120.5 fails to parse into this field.
     */
    @SerializedName("area")
    @Expose
    private Integer area;
    /**
     * Latitude and longitude are boxed Doubles and are null when absent, so check both before
     * using them as a coordinate pair.
     */
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    /**
     * The room counts, like parts, are nullable Integers taken straight from the response.
     */
    @SerializedName("rooms_men")
    @Expose
    private Integer roomsMen;
    @SerializedName("rooms_women")
    @Expose
    private Integer roomsWomen;
    @SerializedName("parts")
    @Expose
    private Integer parts;
    @SerializedName("services")
    @Expose
    private String services;
    /**
     * The base price and each variant below are independent nullable Integers; no field is derived
     * from another.
     */
    @SerializedName("price")
    @Expose
    private Integer price;
    /**
     * The holiday prices are read from price_eid_fitr and price_eid_adha.
     */
    @SerializedName("price_eid_fitr")
    @Expose
    private Integer priceEidFitr;
    @SerializedName("price_eid_adha")
    @Expose
    private Integer priceEidAdha;
    /**
     * The weekday prices are bound one key per day: saturday, monday, thursday and friday.
     */
    @SerializedName("price_saturday")
    @Expose
    private Integer priceSaturday;
    @SerializedName("price_monday")
    @Expose
    private Integer priceMonday;
    @SerializedName("price_thursday")
    @Expose
    private Integer priceThursday;
    @SerializedName("price_friday")
    @Expose
    private Integer priceFriday;
    /**
     * Read from price_today as its own value; nothing here computes it from the per-day prices.
     */
    @SerializedName("price_today")
    @Expose
    private Integer priceToday;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * A nested JSON object parsed into Review_Details; it is null when the key is absent.
     */
    @SerializedName("reviews")
    @Expose
    private Review_Details reviews;

    public Integer getArea() {
        return area;
    }

    public Integer getCatid() {
        return catid;
    }

    public String getCity() {
        return city;
    }

    public String getDetails() {
        return details;
    }

    public String getDistrict() {
        return district;
    }

    public Integer getFavoriteid() {
        return favoriteid;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImages() {
        return images;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public Integer getParts() {
        return parts;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getPriceEidAdha() {
        return priceEidAdha;
    }

    public Integer getPriceEidFitr() {
        return priceEidFitr;
    }

    public Integer getPriceFriday() {
        return priceFriday;
    }

    public Integer getPriceMonday() {
        return priceMonday;
    }

    public Integer getPriceSaturday() {
        return priceSaturday;
    }

    public Integer getPriceThursday() {
        return priceThursday;
    }

    public Integer getPriceToday() {
        return priceToday;
    }

    public Review_Details getReviews() {
        return reviews;
    }

    public Integer getRoomsMen() {
        return roomsMen;
    }

    public Integer getRoomsWomen() {
        return roomsWomen;
    }

    public String getServices() {
        return services;
    }

    public String getSuitability() {
        return suitability;
    }

    public String getType() {
        return type;
    }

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

    public void setFavoriteid(Integer favoriteid) {
        this.favoriteid = favoriteid;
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

    public void setPriceEidAdha(Integer priceEidAdha) {
        this.priceEidAdha = priceEidAdha;
    }

    public void setPriceEidFitr(Integer priceEidFitr) {
        this.priceEidFitr = priceEidFitr;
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

    public void setPriceToday(Integer priceToday) {
        this.priceToday = priceToday;
    }

    public void setReviews(Review_Details reviews) {
        this.reviews = reviews;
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
}
