package net.valviria.AtfalZaman1.SendXEvents;

import java.util.ArrayList;
import java.util.List;

import net.valviria.AtfalZaman1.model.New;

public class SendNewsEvent {

    /**
     * The constructor always replaces this list, even with null.
     */
    private List<New> favList = new ArrayList<New>();

    public SendNewsEvent(List<New> fav) {
        this.favList = fav;
    }

    public List<New> getFavorite(){
        return favList;
    }
}
