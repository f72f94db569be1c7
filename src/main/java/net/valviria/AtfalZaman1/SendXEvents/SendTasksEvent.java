package net.valviria.AtfalZaman1.SendXEvents;

import net.valviria.AtfalZaman1.model.Tasks;

public class SendTasksEvent {

    /**
     * The Tasks reply is stored as given; null is kept unchecked.
     */
    private Tasks serList;

    public SendTasksEvent(Tasks sers) {
        this.serList = sers;
    }

    public Tasks getTasks(){
        return serList;
    }
}
