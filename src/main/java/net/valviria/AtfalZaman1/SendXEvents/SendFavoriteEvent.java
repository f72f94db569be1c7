/*
 * Bus event wrapping a list of Favorite items; getFavorite returns the list passed in, which
 * replaces the initial empty one.
 */
package net.valviria.AtfalZaman1.SendXEvents;

import java.util.ArrayList;
import java.util.List;

import net.valviria.AtfalZaman1.model.Favorite;

public class SendFavoriteEvent {

    private List<Favorite> favList = new ArrayList<Favorite>();

    public SendFavoriteEvent(List<Favorite> fav) {
        this.favList = fav;
    }

    public List<Favorite> getFavorite(){
        return favList;
    }
}
