/*
 * Bus event wrapping a User; the default new User is always replaced by the constructor argument.
 */
package net.valviria.AtfalZaman1.SendXEvents;

import net.valviria.AtfalZaman1.model.User;

public class SendUserEvent {

    private User user = new User();

    public SendUserEvent(User user) {
        this.user = user;
    }

    public User getUSer(){
        return user;
    }
}
