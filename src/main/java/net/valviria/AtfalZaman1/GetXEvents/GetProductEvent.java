/*
 * Holds an id and page_counter given to its constructor; icon and name stay null until assigned.
 */
package net.valviria.AtfalZaman1.GetXEvents;

public class GetProductEvent {

    public int page_counter;
    public String id;
    public String icon;
    public String name;

    public GetProductEvent(String id, int page_counter) {
        this.id = id;
        this.page_counter = page_counter;
    }
}
