/*
 * Holds an id from its constructor; icon and name stay null until assigned.
 */
package net.valviria.AtfalZaman1.GetXEvents;

public class GetSubCategoryEvent {

    public String id;
    public String icon;
    public String name;

    public GetSubCategoryEvent(String id) {
        this.id = id;
    }
}
