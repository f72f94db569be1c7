/*
 * Bus event wrapping one Tasks object, which getTasks returns unchanged.
 */
package net.valviria.AtfalZaman1.SendXEvents;

import net.valviria.AtfalZaman1.model.Tasks;

public class SendTasksEvent {

    private Tasks tasks;

    public SendTasksEvent(Tasks tasks) {
        this.tasks = tasks;
    }

    public Tasks getTasks(){
        return tasks;
    }
}
