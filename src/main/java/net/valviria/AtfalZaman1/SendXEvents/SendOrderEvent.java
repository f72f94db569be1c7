/*
 * Bus event wrapping a list of MyOrders; getOrders returns the list passed in, which always
 * replaces the initial empty one.
 */
package net.valviria.AtfalZaman1.SendXEvents;

import java.util.ArrayList;
import java.util.List;

import net.valviria.AtfalZaman1.model.MyOrders;

public class SendOrderEvent {

    private List<MyOrders> ordersList = new ArrayList<MyOrders>();

    public SendOrderEvent(List<MyOrders> orders) {
        this.ordersList = orders;
    }

    public List<MyOrders> getOrders(){
        return ordersList;
    }
}
