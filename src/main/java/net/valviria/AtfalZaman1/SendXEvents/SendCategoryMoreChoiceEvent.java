/*
 * Bus event wrapping one Categories object, which getCategories returns exactly as given.
 */
package net.valviria.AtfalZaman1.SendXEvents;

import net.valviria.AtfalZaman1.model.Categories;

public class SendCategoryMoreChoiceEvent {

    private Categories catsList;

    public SendCategoryMoreChoiceEvent(Categories cats) {
        this.catsList = cats;
    }

    public Categories getCategories(){
        return catsList;
    }
}
