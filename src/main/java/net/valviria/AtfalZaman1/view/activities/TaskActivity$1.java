package net.valviria.AtfalZaman1.view.activities;

import android.content.Intent;
import android.view.View;

/**
 * Back label. It starts HomeActivity as a new screen instead of finishing this one.
 */
class TaskActivity$1 implements android.view.View.OnClickListener
{
    private net.valviria.AtfalZaman1.view.activities.TaskActivity activity;

    TaskActivity$1(net.valviria.AtfalZaman1.view.activities.TaskActivity a)
    {
        activity = a;
    }

    @Override
    public void onClick(View v)
    {
        activity.startActivity(new Intent(activity, HomeActivity.class));
    }
}
