/*
 * Holds one public id string, given to its constructor and left mutable.
 */
package net.valviria.AtfalZaman1.GetXEvents;

public class GetFruitEvent {
    public String id;

    public GetFruitEvent(String id) {
        this.id = id;
    }
}
