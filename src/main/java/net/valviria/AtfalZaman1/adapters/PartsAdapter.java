/*
 * Lists strings in part_row rows for a PartsDialogue. Tapping a row's text copies that string into
 * the given EditText, clears the field's focus and dismisses the dialog. The list is held by
 * reference, and item ids are simply positions.
 */
package net.valviria.AtfalZaman1.adapters;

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
import net.valviria.AtfalZaman1.view.dialogs.PartsDialogue;

public class PartsAdapter extends BaseAdapter{
    private static final String LOG_TAG = PartsAdapter.class.getSimpleName();
    private Context context_;
    private ArrayList<String> items;
    EditText editText;
    PartsDialogue dialogue;

    public PartsAdapter(Context context, ArrayList<String> items, EditText editText, PartsDialogue dialogue) {
        this.context_ = context;
        this.items = items;
        this.editText = editText;
        this.dialogue = dialogue;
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
        // Ids are positions, so they change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; inflation happens only when no view is handed in.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context_.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null root means the root's layout_ attributes get no parent to
            // apply them.
            convertView = mInflater.inflate(R.layout.part_row, null);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.text);

        // Captured as a final value so the listener copies this row's text. The listener is
        // replaced on every getView, so a recycled row never keeps an old value.
        final String text = items.get(position);
        Log.d(LOG_TAG, "Text: "+ items.get(position));

        textView.setText(items.get(position));

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText(text);
                editText.clearFocus();
                dialogue.dismiss();
            }
        });

        return convertView;
    }
}
