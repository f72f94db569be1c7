/*
 * Holds one record and an optional reservation attached to it. Gson fills it from JSON using the
 * key named in each @SerializedName, and callers read it back through the getters. Every field has
 * a boxed or reference type, so a key missing from the payload leaves that field null rather than
 * zero or false. The reservation fields, the day and holiday prices and the nested reviews object
 * are independent of one another. Nothing in the class checks that they agree or derives one from
 * another. Orders wraps a list of these under the key rests.
 */
package net.valviria.AtfalZaman1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Order {

    /**
     * Integer rather than int, so a missing or JSON-null id stays null. Unboxing that null into an
     * int throws NullPointerException, so callers must check it first.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * A single image string. It is kept apart from the images key further down, and the class
     * neither splits nor parses either string.
     */
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Base price as a whole number. The day and holiday prices below are separate keys, and
     * nothing here falls back from one to another, so an absent price_friday yields null even when
     * price is set.
     */
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("catid")
    @Expose
    private Integer catid;
    /**
     * Both coordinates are nullable Doubles. Check each for null before passing it to code that
     * takes a primitive double.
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
     * area and parts are nullable Integers read as given; the class does not check their range.
     */
    @SerializedName("area")
    @Expose
    private Integer area;
    @SerializedName("parts")
    @Expose
    private Integer parts;
    /**
     * Free text copied straight from the details key.
     */
    @SerializedName("details")
    @Expose
    private String details;
    /**
     * Separate from id and read from its own key. It is null when the payload carries no
     * reservation.
     */
    @SerializedName("reservationid")
    @Expose
    private Integer reservationid;
    /**
     * The reservation date is split across three keys with mixed types: day and month are Strings
     * while the year is an Integer. Building or comparing a date therefore needs both strings
     * converted first, and any of the three may be null.
     */
    @SerializedName("reservation_day")
    @Expose
    private String reservationDay;
    @SerializedName("reservation_month")
    @Expose
    private String reservationMonth;
    @SerializedName("reservation_year")
    @Expose
    private Integer reservationYear;
    @SerializedName("reservation_notes")
    @Expose
    private String reservationNotes;
    /**
     * reservation_state holds a raw value and reservation_state_title its display text. Both are
     * Strings, and the class does not map one to the other.
     */
    @SerializedName("reservation_state")
    @Expose
    private String reservationState;
    @SerializedName("reservation_state_title")
    @Expose
    private String reservationStateTitle;
    /**
     * A String, not a Boolean, so callers compare its text. Gson copies a JSON true into this
     * field as the text true.
     */
    @SerializedName("reservation_is_cancellation_requested")
    @Expose
    private String reservationIsCancellationRequested;
    /**
     * reservation_price is its own key, independent of price and the day prices.
     */
    @SerializedName("reservation_price")
    @Expose
    private Integer reservationPrice;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("images")
    @Expose
    private String images;
    /**
     * Nested object parsed into Review_Details with a rating and a total. It is null when the
     * reviews key is absent.
     */
    @SerializedName("reviews")
    @Expose
    private Review_Details reviews;
    /**
     * Each day price is read from its own key and may be null independently of the others and of
     * price.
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
     * Room counts for men and women are stored as separate nullable Integers.
     */
    @SerializedName("rooms_men")
    @Expose
    private Integer roomsMen;
    @SerializedName("rooms_women")
    @Expose
    private Integer roomsWomen;
    /**
     * suitability and services are raw strings; any list inside them is left for the caller to
     * split.
     */
    @SerializedName("suitability")
    @Expose
    private String suitability;
    @SerializedName("services")
    @Expose
    private String services;
    /**
     * The price for today and the two holiday prices are further independent keys with no fallback
     * to price.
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
     * Each getter below returns the stored value or reference directly, so null passes straight
     * through to the caller.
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

    public Integer getReservationid() {
        return reservationid;
    }

    public String getReservationDay() {
        return reservationDay;
    }

    public String getReservationMonth() {
        return reservationMonth;
    }

    public Integer getReservationYear() {
        return reservationYear;
    }

    public String getReservationNotes() {
        return reservationNotes;
    }

    public String getReservationState() {
        return reservationState;
    }

    public String getReservationStateTitle() {
        return reservationStateTitle;
    }

    public Integer getReservationPrice() {
        return reservationPrice;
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

    public String getReservationIsCancellationRequested() {
        return reservationIsCancellationRequested;
    }

    /**
     * Each setter below replaces one field with no validation, so null or negative values are
     * stored as given. This lets callers build or patch an Order without Gson.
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

    public void setReservationDay(String reservationDay) {
        this.reservationDay = reservationDay;
    }

    public void setReservationid(Integer reservationid) {
        this.reservationid = reservationid;
    }

    public void setReservationMonth(String reservationMonth) {
        this.reservationMonth = reservationMonth;
    }

    public void setReservationNotes(String reservationNotes) {
        this.reservationNotes = reservationNotes;
    }

    public void setReservationPrice(Integer reservationPrice) {
        this.reservationPrice = reservationPrice;
    }

    public void setReservationState(String reservationState) {
        this.reservationState = reservationState;
    }

    public void setReservationStateTitle(String reservationStateTitle) {
        this.reservationStateTitle = reservationStateTitle;
    }

    public void setReservationYear(Integer reservationYear) {
        this.reservationYear = reservationYear;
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

    public void setReservationIsCancellationRequested(String reservationIsCancellationRequested) {
        this.reservationIsCancellationRequested = reservationIsCancellationRequested;
    }
}
