/*
 * Declares private id, icon and name strings and nothing else.
 */
package net.valviria.AtfalZaman1.GetXEvents;

public class GetCategoryEvent {

    private String id;
    private String icon;
    private String name;
}
