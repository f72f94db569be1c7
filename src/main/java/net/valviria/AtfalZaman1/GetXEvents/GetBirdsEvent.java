/*
 * Holds one public id string, given to its constructor and left mutable.
 */
package net.valviria.AtfalZaman1.GetXEvents;

public class GetBirdsEvent {
    public String id;

    public GetBirdsEvent(String id) {
        this.id = id;
    }
}
