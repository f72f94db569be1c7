package net.valviria.AtfalZaman1.adapters;

import android.view.View;

/**
 * Sub-category row holder. Its whole-row click listener does nothing.
 */
class NormalViewHolder extends ViewHolder {

    public NormalViewHolder(SubCategoryAdapter adapter, View itemView) {
        super(adapter, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
