/*
 * A text view that applies the app's shared bold typeface from Ma3allemApp in each constructor, so
 * views built in code and views inflated from XML get the same font. Ma3allemApp.getInstance()
 * must return a ready instance before any of these views is created.
 */
package net.valviria.AtfalZaman1.view.activities;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import net.valviria.AtfalZaman1.config.Ma3allemApp;

public class CustomTextView extends AppCompatTextView
{
    public CustomTextView(Context context) {
        super(context);

        setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
    }
}
