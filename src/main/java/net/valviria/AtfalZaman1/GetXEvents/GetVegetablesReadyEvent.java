/*
 * Holds one public id string, given to its constructor and left mutable.
 */
package net.valviria.AtfalZaman1.GetXEvents;

public class GetVegetablesReadyEvent {
    public String id;

    public GetVegetablesReadyEvent(String id) {
        this.id = id;
    }
}
