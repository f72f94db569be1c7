package net.valviria.AtfalZaman1.view.activities;

import android.content.DialogInterface;

import net.valviria.AtfalZaman1.config.Ma3allemApp;

/**
 * Decline button of the agreement dialog. It only shows a toast. No account request is sent, and
 * the values already written to preferences stay there.
 */
class SignUpActivity$3$1 implements DialogInterface.OnClickListener
{
    private net.valviria.AtfalZaman1.view.activities.SignUpActivity$3 parent;

    SignUpActivity$3$1(net.valviria.AtfalZaman1.view.activities.SignUpActivity$3 a)
    {
        parent = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton)
    {
        Ma3allemApp.getInstance().makeToast("يجب الموافقة على الاتفاقية!", parent.activity.activity);
    }
}
