/*
 * Lists plain strings in a picker dialog. Tapping a row copies its text into the input field,
 * clears that field's focus and dismisses the dialog.
 */
package net.valviria.AtfalZaman1.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.view.dialogs.RentDialogue;

public class RentAdapter extends BaseAdapter {

    private static final String LOG_TAG = RentAdapter.class.getSimpleName();
    private Context context_;
    private ArrayList<String> items;
    EditText inputField;
    RentDialogue dialog;

    public RentAdapter(Context context_, ArrayList<String> items, EditText inputField, RentDialogue dialog) {
        this.context_ = context_;
        this.items = items;
        this.inputField = inputField;
        this.dialog = dialog;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row views are recycled; the text and click listener are set again on every call, so a
        // reused row reflects the item at its current position.
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context_
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(R.layout.list_item_text, null);
        }

        TextView text = (TextView) view.findViewById(R.id.simple_list_item_1);
        final String txt = this.items.get(position);

        // Each bound item is logged at debug level under the class name as its tag.
        Log.d(LOG_TAG, "Text: " + txt);

        text.setText(txt);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this row's own text, so a tap writes exactly what the row
                // shows into the field.
                inputField.setText(txt);
                inputField.clearFocus();
                dialog.dismiss();
            }
        });

        return view;
    }
}
