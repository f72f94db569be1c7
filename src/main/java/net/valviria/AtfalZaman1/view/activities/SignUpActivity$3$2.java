package net.valviria.AtfalZaman1.view.activities;

import android.content.DialogInterface;

import com.google.firebase.iid.FirebaseInstanceId;

import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.interfaces.IUser;

/**
 * Accept button of the agreement dialog. It validates again and sends the values captured on the
 * sign-up click.
 */
class SignUpActivity$3$2 implements DialogInterface.OnClickListener
{
    final net.valviria.AtfalZaman1.view.activities.SignUpActivity$3 parent;

    SignUpActivity$3$2(net.valviria.AtfalZaman1.view.activities.SignUpActivity$3 a)
    {
        parent = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton)
    {
        if (parent.activity.validateTheForm())
        {
            Ma3allemApp.getInstance().showDialogue(parent.activity.activity);
            // "0" and "Android" are fixed arguments. The Firebase token is null if none has been
            // generated yet.
            Ma3allemApp.getRestAdapter().create(IUser.class).addUser(parent.activity.name, parent.activity.email, parent.activity.password, parent.activity.phone, "0", "Android", FirebaseInstanceId.getInstance().getToken(), new SignUpActivity$3$2$1(this));
        } else
        {
            Ma3allemApp.getInstance().makeToast("راجع بياناتك", parent.activity.activity);

        }
    }
}
