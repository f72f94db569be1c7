/*
 * Bus event wrapping one Carts object, which getCarts returns unchanged.
 */
package net.valviria.AtfalZaman1.SendXEvents;

import net.valviria.AtfalZaman1.model.Carts;

public class SendCartEvent {

    private Carts carts;

    public SendCartEvent(Carts carts) {
        this.carts = carts;
    }

    public Carts getCarts(){
        return carts;
    }
}
