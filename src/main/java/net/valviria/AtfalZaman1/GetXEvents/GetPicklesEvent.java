/*
 * Holds one public id string, given to its constructor and left mutable.
 */
package net.valviria.AtfalZaman1.GetXEvents;

public class GetPicklesEvent {
    public String id;

    public GetPicklesEvent(String id) {
        this.id = id;
    }
}
