package net.valviria.AtfalZaman1.SendXEvents;

import net.valviria.AtfalZaman1.model.Products;

public class SendProductEvent {

    /**
     * The Products reply is stored as given; null is kept unchecked.
     */
    private Products catsList;

    public SendProductEvent(Products cats) {
        this.catsList = cats;
    }

    public Products getSubCategories(){
        return catsList;
    }
}
