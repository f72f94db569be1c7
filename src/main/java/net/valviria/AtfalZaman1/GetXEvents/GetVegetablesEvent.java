/*
 * Holds one public id string, given to its constructor and left mutable.
 */
package net.valviria.AtfalZaman1.GetXEvents;

public class GetVegetablesEvent {
    public String id;

    public GetVegetablesEvent(String id) {
        this.id = id;
    }
}
