package net.valviria.AtfalZaman1.adapters;

import android.view.View;

/**
 * Footer row holder. Its row click handler does nothing, and it is never bound.
 */
class FooterViewHolder extends ViewHolder {

    public FooterViewHolder(SubCategoryAdapter adapter, View itemView) {
        super(adapter, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
