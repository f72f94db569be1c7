/*
 * Shows a title-less list of District entries supplied by the caller, using the regions_dialogue
 * layout. The constructor only stores references; onCreate passes the list, the caller's EditText,
 * this dialog, the delivery, net and service text views and the net_2 string straight to
 * RegionsAdapter. How a selection updates those views is decided by the adapter.
 */
package net.valviria.AtfalZaman1.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.adapters.RegionsAdapter;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.model.District;
import net.valviria.AtfalZaman1.view.activities.CustomTextView;

public class RegionsDialogue extends Dialog{
    private List<District> items ;
    private RegionsAdapter regionAdapter;
    private RegionsDialogue dialogue;
    public EditText vw;
    private Boolean full_date = false;
    private CustomTextView tv_delivery;
    private String net_2;
    private CustomTextView tv_net;
    private CustomTextView tv_service;
    public RegionsDialogue.ClickListener myListener;
    public interface ClickListener {

        public void onButtonClick();
    }

    /**
     * Keeps references to the caller's list and views without copying them, so changes the caller
     * makes to the list before onCreate show up in the adapter.
     */
    public RegionsDialogue(Context context, RegionsDialogue.ClickListener listener, EditText editText, Boolean full_date, List<District> items, CustomTextView delivery, CustomTextView net, String net_2, CustomTextView service) {
        super(context);
        this.myListener = listener;
        this.vw = editText;
        // Self-reference passed to the adapter in onCreate.
        this.dialogue = this;
        this.items = items;
        this.tv_net = net;
        this.tv_delivery = delivery;
        this.net_2 = net_2;
        this.tv_service = service;
    }

    private void setNumberPicker(LinearLayout view)
    {
        // Casts the second child to EditText; a layout with another view at index 1 throws
        // ClassCastException.
        EditText et = (EditText)view.getChildAt(1);
        et.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.regions_dialogue);
        ListView listView = (ListView)findViewById(R.id.list);
        // All view references reach the adapter unchanged, so the adapter can write straight into
        // the caller's on-screen fields.
        regionAdapter = new RegionsAdapter(Ma3allemApp.context,items,vw,dialogue,tv_delivery,tv_net,net_2,tv_service);
        listView.setAdapter(regionAdapter);
    }
}
