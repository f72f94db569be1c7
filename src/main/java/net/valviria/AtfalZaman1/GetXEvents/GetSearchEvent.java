/*
 * Holds eight public strings filled by one constructor whose parameters put rent before page, so
 * the seventh argument becomes rent and the eighth becomes Page.
 */
package net.valviria.AtfalZaman1.GetXEvents;

public class GetSearchEvent {

    public String catid;
    public String name;
    public String city;
    public String district;
    public String date;
    public String parts;
    public String Page;
    public String rent;

    public GetSearchEvent(String catid, String name, String city, String district, String date, String parts,
                          String rent, String page) {
        this.catid = catid;
        this.name = name;
        this.city = city;
        this.district = district;
        this.date = date;
        this.parts = parts;
        Page = page;
        this.rent = rent;
    }


}
