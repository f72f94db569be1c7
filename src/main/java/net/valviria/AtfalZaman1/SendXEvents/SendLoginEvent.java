package net.valviria.AtfalZaman1.SendXEvents;

import net.valviria.AtfalZaman1.model.LogIn;

public class SendLoginEvent {

    /**
     * The default LogIn is always replaced by the constructor argument.
     */
    private LogIn usersList = new LogIn();

    public SendLoginEvent(LogIn users) {
        this.usersList = users;
    }

    public LogIn getUser(){
        return usersList;
    }
}
