/*
 * Bus event holding the Search list from a Searches reply; the Searches must be non-null, and
 * SearchManager never passes null here.
 */
package net.valviria.AtfalZaman1.SendXEvents;

import java.util.ArrayList;
import java.util.List;

import net.valviria.AtfalZaman1.model.Search;
import net.valviria.AtfalZaman1.model.Searches;

public class SendSearchEvent {

    private List<Search> resList = new ArrayList<Search>();

    public SendSearchEvent(Searches rests) {
        this.resList = rests.getRests();
    }

    public List<Search> getRests() {
        return resList;
    }
}
