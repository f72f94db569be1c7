/*
 * Holds one public id string, given to its constructor and left mutable.
 */
package net.valviria.AtfalZaman1.GetXEvents;

public class GetRestEvent {
    public String id;

    public GetRestEvent(String id) {
        this.id = id;
    }
}
