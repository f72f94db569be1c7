/*
 * Holds one public id string, given to its constructor and left mutable.
 */
package net.valviria.AtfalZaman1.GetXEvents;

public class GetFarghalyEvent {
    public String id;

    public GetFarghalyEvent(String id) {
        this.id = id;
    }
}
