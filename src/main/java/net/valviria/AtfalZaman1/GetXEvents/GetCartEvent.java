/*
 * Holds a token set by the constructor and an id left null.
 */
package net.valviria.AtfalZaman1.GetXEvents;

public class GetCartEvent {

    public String id;
    public String token;

    public GetCartEvent(String token) {
        this.token = token;
    }
}
