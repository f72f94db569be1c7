/*
 * Bus event wrapping a list of New items; getNews returns the list given, which replaces the
 * initial empty one.
 */
package net.valviria.AtfalZaman1.SendXEvents;

import java.util.ArrayList;
import java.util.List;

import net.valviria.AtfalZaman1.model.New;

public class SendNewsEvent {

    private List<New> newsList = new ArrayList<New>();

    public SendNewsEvent(List<New> news) {
        this.newsList = news;
    }

    public List<New> getNews(){
        return newsList;
    }
}
