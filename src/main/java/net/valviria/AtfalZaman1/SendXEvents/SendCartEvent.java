package net.valviria.AtfalZaman1.SendXEvents;

import net.valviria.AtfalZaman1.model.Carts;

public class SendCartEvent {

    /**
     * The Carts reply is stored as given; null is kept unchecked.
     */
    private Carts serList;

    public SendCartEvent(Carts sers) {
        this.serList = sers;
    }

    public Carts getCarts(){
        return serList;
    }
}
