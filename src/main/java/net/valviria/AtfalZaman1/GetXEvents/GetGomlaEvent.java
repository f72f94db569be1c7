/*
 * Holds one public id string, given to its constructor and left mutable.
 */
package net.valviria.AtfalZaman1.GetXEvents;

public class GetGomlaEvent {
    public String id;

    public GetGomlaEvent(String id) {
        this.id = id;
    }
}
