/*
 * Shows a title-less list dialog whose rows are a "not specified" entry followed by the numbers 1
 * to 8. onCreate builds that fixed list and hands it to PartsAdapter together with the caller's
 * EditText and this dialog, so the adapter decides how a tapped row is applied.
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
import net.valviria.AtfalZaman1.adapters.PartsAdapter;
import net.valviria.AtfalZaman1.config.Ma3allemApp;

public class PartsDialogue extends Dialog{
    private ArrayList<String> items ;
    private PartsAdapter partsAdapter;
    public EditText vw;
    private PartsDialogue dialogue;
    private Boolean full_date = false;
    public PartsDialogue.ClickListener myListener;
    public interface ClickListener{
        public void onButtonClick();
    }
    public PartsDialogue(Context context, PartsDialogue.ClickListener listener, EditText editText, Boolean full_date){
        super(context);
        this.myListener = listener;
        this.vw = editText;
        // Keeps a self-reference so onCreate can give the adapter this dialog.
        this.dialogue = this;
    }

    private void setNumberPicker(LinearLayout view)
    {
        // Expects the layout's second child to be an EditText; any other view type there throws
        // ClassCastException.
        EditText et = (EditText)view.getChildAt(1);
        et.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        // The no-title feature must be requested before setContentView, or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.parts_dialogue);
        items = new ArrayList<>();
        // Index 0 is the Arabic "not specified" row, so the list has 9 rows and row n for n from 1
        // to 8 holds the number n.
        items.add("بدون تحديد");
        items.add("1");
        items.add("2");
        items.add("3");
        items.add("4");
        items.add("5");
        items.add("6");
        items.add("7");
        items.add("8");
        ListView listView = (ListView)findViewById(R.id.list);
        partsAdapter = new PartsAdapter(Ma3allemApp.context,items,vw,dialogue);
        listView.setAdapter(partsAdapter);
    }
}
