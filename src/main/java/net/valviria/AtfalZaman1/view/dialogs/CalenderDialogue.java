package net.valviria.AtfalZaman1.view.dialogs;

import android.app.Dialog;
import android.content.Context;

/**
 * Calendar dialog; the screens only keep a ClickListener field of its type.
 */
public class CalenderDialogue extends Dialog {
    public interface ClickListener {

        public void onButtonClick();
    }

    public CalenderDialogue(Context context) {
        super(context);
    }
}
