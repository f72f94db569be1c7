/*
 * Shows each photo of a TaskPhotos object as one row of a RecyclerView and loads its image from
 * its URL with Picasso. The row count and the bound images both come from the same photo list, so
 * that list must be set when the adapter is made and must match what the view last showed.
 */
package net.valviria.AtfalZaman1.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.model.TaskPhoto;
import net.valviria.AtfalZaman1.model.TaskPhotos;
import net.valviria.AtfalZaman1.view.activities.TaskActivity;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {

    private Context context;
    private List<TaskPhoto> mPhotos = new ArrayList<>();
    private TaskPhotos mItems;
    private Runnable callback;
    private TaskActivity activity;
    public TaskAdapter(TaskActivity activity, TaskPhotos items , Runnable callback) {
         this.activity = activity;
        this.context= activity;
        mItems = items;
        this.callback = callback;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        // Rows can only be built for a RecyclerView parent; any other parent throws at once.
        if (parent instanceof RecyclerView) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_task, parent, false);
            view.setFocusable(true);
            return new ViewHolder(view);
        } else {
            throw new RuntimeException("Not bound to RecyclerView");
        }
    }

    /**
     * Each bind asks Picasso to load the URL at this position into the row's image view. Picasso
     * loads it off the main thread and replaces any earlier request for that view, so a recycled
     * row does not show an old image.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // you bind your viewHolder here

        Picasso.with(context).load(mItems.getPhoto().get(position).getUrl()).into(holder.iv_image);


    }

    @Override public int getItemCount() {
        // Reads the list size on every call, so rows follow the current photo list.
        return mItems.getPhoto().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_image;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
        }

    }
}
