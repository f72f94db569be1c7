/*
 * Holds one public id string, given to its constructor and left mutable.
 */
package net.valviria.AtfalZaman1.GetXEvents;

public class GetMeatEvent {
    public String id;

    public GetMeatEvent(String id) {
        this.id = id;
    }
}
