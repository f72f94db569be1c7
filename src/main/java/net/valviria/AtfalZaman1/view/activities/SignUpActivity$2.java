package net.valviria.AtfalZaman1.view.activities;

import android.content.Intent;
import android.view.View;

/**
 * Login link. It starts SignInActivity on top, so this screen stays in the back stack.
 */
class SignUpActivity$2 implements android.view.View.OnClickListener
{
    private net.valviria.AtfalZaman1.view.activities.SignUpActivity activity;

    SignUpActivity$2(net.valviria.AtfalZaman1.view.activities.SignUpActivity a)
    {
        activity = a;
    }

    @Override
    public void onClick(View v)
    {
        activity.startActivity(new Intent(activity, SignInActivity.class));
    }
}
