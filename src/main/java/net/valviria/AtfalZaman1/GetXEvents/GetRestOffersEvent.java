/*
 * Holds one public id string, given to its constructor and left mutable.
 */
package net.valviria.AtfalZaman1.GetXEvents;

public class GetRestOffersEvent {
    public String id;

    public GetRestOffersEvent(String id) {
        this.id = id;
    }
}
