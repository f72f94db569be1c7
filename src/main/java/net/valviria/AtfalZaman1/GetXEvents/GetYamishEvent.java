/*
 * Holds one public id string, given to its constructor and left mutable.
 */
package net.valviria.AtfalZaman1.GetXEvents;

public class GetYamishEvent {
    public String id;

    public GetYamishEvent(String id) {
        this.id = id;
    }
}
