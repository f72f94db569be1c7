/*
 * Bus event wrapping one SubCategories object, posted by SubCategoriesManager exactly as the
 * server replied.
 */
package net.valviria.AtfalZaman1.SendXEvents;

import net.valviria.AtfalZaman1.model.SubCategories;

public class SendSubCategoryEvent {

    private SubCategories catsList;

    public SendSubCategoryEvent(SubCategories cats) {
        this.catsList = cats;
    }

    public SubCategories getSubCategories(){
        return catsList;
    }
}
