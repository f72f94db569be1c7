/*
 * Holds one public id string, given to its constructor and left mutable.
 */
package net.valviria.AtfalZaman1.GetXEvents;

public class GetChickensEvent {
    public String id;

    public GetChickensEvent(String id) {
        this.id = id;
    }
}
