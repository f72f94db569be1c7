/*
 * Bus event wrapping one Products object, which getProducts returns exactly as passed in.
 */
package net.valviria.AtfalZaman1.SendXEvents;

import net.valviria.AtfalZaman1.model.Products;

public class SendProductEvent {

    private Products products;

    public SendProductEvent(Products products) {
        this.products = products;
    }

    public Products getProducts(){
        return products;
    }
}
