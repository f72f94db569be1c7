/*
 * Shows a title-less list dialog with four fixed Arabic choices: not specified, families, singles
 * and all. onCreate builds that list and passes it to RentAdapter along with the caller's EditText
 * and this dialog; the adapter decides how a tapped row is applied.
 */
package net.valviria.AtfalZaman1.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.adapters.RentAdapter;
import net.valviria.AtfalZaman1.config.Ma3allemApp;

public class RentDialogue extends Dialog {
    private ArrayList<String> items ;
    private RentAdapter rentAdapter;
    public EditText vw;
    private RentDialogue dialogue;
    private Boolean full_date = false;
    public RentDialogue.ClickListener myListener;
    public interface ClickListener {

        public void onButtonClick();
    }

    public RentDialogue(Context context, RentDialogue.ClickListener listener, EditText editText, Boolean full_date) {
        super(context);
        this.myListener = listener;
        this.vw = editText;
        // Self-reference so the adapter created in onCreate receives this dialog.
        this.dialogue = this;
    }

    private void setNumberPicker(LinearLayout view)
    {
        // Relies on index 1 of the given layout being an EditText; another view type there throws
        // ClassCastException.
        EditText et = (EditText)view.getChildAt(1);
        et.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        // The feature request has to precede setContentView, otherwise the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rent_dialoge);
        items = new ArrayList<>();
        // Row order matters to the adapter's positions: index 0 is the not-specified entry, then
        // families, singles and all.
        items.add("بدون تحديد");
        items.add("عوائل");
        items.add("عزاب");
        items.add("الكل");
        ListView listView = (ListView)findViewById(R.id.list);
        rentAdapter = new RentAdapter(Ma3allemApp.context,items,vw,dialogue);
        listView.setAdapter(rentAdapter);
    }
}
