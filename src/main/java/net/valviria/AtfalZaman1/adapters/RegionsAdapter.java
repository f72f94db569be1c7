/*
 * Fills a region picker list with District names. Tapping a row writes the name into the region
 * field, shows that district's delivery fee, recomputes the order total and closes the picker
 * dialog. The total is the sum of the subtotal string, the fee and the number shown in the price
 * view, each parsed as a double.
 */
package net.valviria.AtfalZaman1.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.model.District;
import net.valviria.AtfalZaman1.view.activities.CustomTextView;
import net.valviria.AtfalZaman1.view.dialogs.RegionsDialogue;

public class RegionsAdapter extends BaseAdapter {

    private static final String LOG_TAG = RegionsAdapter.class.getSimpleName();
    private Context context_;
    private List<District> items;
    EditText regionField;
    CustomTextView deliveryView, totalView, priceView;
    RegionsDialogue dialog;
    String subtotal;

    public RegionsAdapter(Context context_, List<District> items, EditText regionField, RegionsDialogue dialog) {
        this.context_ = context_;
        this.items = items;
        this.regionField = regionField;
        this.dialog = dialog;
    }

    /**
     * Full constructor, which supplies the fee, total and price views and the subtotal that the
     * row click writes to and reads.
     */
    public RegionsAdapter(Context context_, List<District> items, EditText regionField, RegionsDialogue dialog, CustomTextView deliveryView, CustomTextView totalView, String subtotal,CustomTextView priceView) {
        this.context_ = context_;
        this.items = items;
        this.regionField = regionField;
        this.dialog = dialog;
        this.deliveryView=deliveryView;
        this.totalView=totalView;
        this.subtotal=subtotal;
        this.priceView=priceView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @SuppressLint({"InflateParams", "CutPasteId"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused and only missing ones are inflated; the text and listener are
        // set again on every call, so a reused row shows the current district.
        View view = convertView;
        if (view == null) {


            LayoutInflater inflater = (LayoutInflater) context_
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(R.layout.list_item_text, null);
        }

        TextView text = (TextView) view.findViewById(R.id.simple_list_item_1);
        final String txt = this.items.get(position).getName();

        text.setText(txt);

        final String del=this.items.get(position).getDeliveryFees();
        // Focus is cleared from the region field each time a row is drawn.
        regionField.clearFocus();


        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regionField.setText(txt);
                deliveryView.setText(del);
                // Example: subtotal "100", fee "15" and price text "20" give 135.0. Any of them
                // that does not parse as a number throws NumberFormatException before the dialog
                // is dismissed.
                totalView.setText(String.valueOf(Double.parseDouble(subtotal)+Double.parseDouble(del)+ Double.parseDouble(priceView.getText().toString())));
                dialog.dismiss();
            }
        });

        return view;
    }


}
