package net.valviria.AtfalZaman1.view.activities;

import android.view.View;

/**
 * Back icon: acts like the system back key.
 */
class VerificationCodeActivity$2 implements android.view.View.OnClickListener
{
    private net.valviria.AtfalZaman1.view.activities.VerificationCodeActivity activity;

    VerificationCodeActivity$2(net.valviria.AtfalZaman1.view.activities.VerificationCodeActivity a)
    {
        activity = a;
    }

    @Override
    public void onClick(View v)
    {
        activity.onBackPressed();
    }
}
