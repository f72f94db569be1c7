package net.valviria.AtfalZaman1.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.valviria.AtfalZaman1.R;

/**
 * Looks up the image and title views once per row, so binding needs no repeated findViewById. Ids
 * missing from the layout leave the fields null.
 */
class ViewHolder extends RecyclerView.ViewHolder {
    // init the item view's
    final ImageView iv_image;
    final TextView tv_name;

    public ViewHolder(SubCategoryAdapter adapter, View itemView) {
        // Stores the itemView in a public final member variable that can be used
        // to access the context from any ViewHolder instance.
        super(itemView);
        iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
    }


}
