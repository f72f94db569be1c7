package net.valviria.AtfalZaman1.view.activities;

import android.view.View;

/**
 * Back label: acts like the system back key.
 */
class SignUpActivity$1 implements android.view.View.OnClickListener
{
    private net.valviria.AtfalZaman1.view.activities.SignUpActivity activity;

    SignUpActivity$1(net.valviria.AtfalZaman1.view.activities.SignUpActivity a)
    {
        activity = a;
    }

    @Override
    public void onClick(View v)
    {
        activity.onBackPressed();
    }
}
