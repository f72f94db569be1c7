/*
 * Has no fields; its only constructor takes no arguments and does nothing.
 */
package net.valviria.AtfalZaman1.GetXEvents;

public class GetTasksEvent {

    public GetTasksEvent() {
    }
}
