/*
 * A Toolbar built on the context returned by ContextWrapper.wrap, with null attributes as when it
 * is created in code.
 */
package net.valviria.AtfalZaman1.view.activities;

import android.content.Context;
import android.support.v7.widget.Toolbar;

import net.valviria.AtfalZaman1.config.ContextWrapper;

public class CustomToolBar extends Toolbar
{
    public CustomToolBar(Context context) {
        super(ContextWrapper.wrap(context), null);
    }
}
