/*
 * Bus event wrapping a LogIn; the default new LogIn is always replaced by the constructor
 * argument.
 */
package net.valviria.AtfalZaman1.SendXEvents;

import net.valviria.AtfalZaman1.model.LogIn;

public class SendLoginEvent {

    private LogIn logIn = new LogIn();

    public SendLoginEvent(LogIn logIn) {
        this.logIn = logIn;
    }

    public LogIn getUser(){
        return logIn;
    }
}
