/*
 * Holds one public id string, given to its constructor and left mutable.
 */
package net.valviria.AtfalZaman1.GetXEvents;

public class GetNawashefEvent {
    public String id;

    public GetNawashefEvent(String id) {
        this.id = id;
    }
}
