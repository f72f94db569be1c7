package net.valviria.AtfalZaman1.SendXEvents;

import net.valviria.AtfalZaman1.model.User;

public class SendUserEvent {

    /**
     * The default User is always replaced, even by a null argument.
     */
    private User usersList = new User();

    public SendUserEvent(User users) {
        this.usersList = users;
    }

    public User getUSer(){
        return usersList;
    }
}
