/*
 * Bus event holding the list from a Rests reply; the Rests must be non-null, and its list always
 * replaces the initial empty one.
 */
package net.valviria.AtfalZaman1.SendXEvents;

import java.util.ArrayList;
import java.util.List;

import net.valviria.AtfalZaman1.model.Rest;
import net.valviria.AtfalZaman1.model.Rests;

public class SendPicklesEvent {

    private List<Rest> resList = new ArrayList<Rest>();

    public SendPicklesEvent(Rests rests) {
        this.resList = rests.getRests();
    }


    public List<Rest> getRests() {
        return resList;
    }
}
