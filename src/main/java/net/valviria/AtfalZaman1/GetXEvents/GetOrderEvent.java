/*
 * Holds one public user_token string, given to its constructor.
 */
package net.valviria.AtfalZaman1.GetXEvents;

public class GetOrderEvent {

    public String user_token;

    public GetOrderEvent(String user_token) {
        this.user_token = user_token;
    }
}
