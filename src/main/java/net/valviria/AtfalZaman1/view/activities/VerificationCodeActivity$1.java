package net.valviria.AtfalZaman1.view.activities;

import android.view.View;

/**
 * Listener for the confirm button. It keeps the activity it was created with.
 */
class VerificationCodeActivity$1 implements android.view.View.OnClickListener
{
    private net.valviria.AtfalZaman1.view.activities.VerificationCodeActivity activity;

    VerificationCodeActivity$1( net.valviria.AtfalZaman1.view.activities.VerificationCodeActivity a)
    {
        activity = a;
    }

    @Override
    public void onClick(View v)
    {
    }
}
