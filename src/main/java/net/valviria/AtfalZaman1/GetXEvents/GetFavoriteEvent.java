/*
 * Holds one public user_id string, given to its constructor.
 */
package net.valviria.AtfalZaman1.GetXEvents;

public class GetFavoriteEvent {

    public String user_id;

    public GetFavoriteEvent(String user_id) {
        this.user_id = user_id;
    }
}
