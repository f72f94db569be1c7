/*
 * Carries the list of Rest items taken from a Rests object at construction, so it can be posted as
 * an event and read back through getRests.
 */
package net.valviria.AtfalZaman1.SendXEvents;

import java.util.ArrayList;
import java.util.List;

import net.valviria.AtfalZaman1.model.Rest;
import net.valviria.AtfalZaman1.model.Rests;

public class SendVegetablesReadyEvent {
    /**
     * The empty list set here is always replaced by the constructor, so getRests returns whatever
     * rests.getRests() gave.
     */
    private List<Rest> resList = new ArrayList<>();
    public SendVegetablesReadyEvent(Rests rests) {
        resList = rests.getRests();
    }

    public List<Rest> getRests() {
        return resList;
    }
}
