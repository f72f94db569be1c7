/*
 * A ScrollView that never intercepts touches meant for its children but still consumes every touch
 * that reaches it directly.
 */
package net.valviria.AtfalZaman1.view.activities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView 
{
    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // Down and cancel events are passed to ScrollView's own touch handling so it sees
                // where each gesture starts and ends. Returning false still leaves the gesture
                // with the child.
                super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_CANCEL:
                super.onTouchEvent(ev);
                break;
            default:
                break;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true, whatever ScrollView did, keeps the later events of a gesture coming to
        // this view.
        super.onTouchEvent(ev);
        return true;
    }

}
