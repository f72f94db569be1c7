/*
 * Shows a list of image URLs as a row of thumbnails and mirrors one of them, at full size, into a
 * zoomable view that belongs to the hosting activity. The constructor finds that main view and
 * loads the first URL into it. Each bound thumbnail gets a click listener that loads its own URL
 * into the same main view. Every load into the main view goes through a Picasso Target, and the
 * newest one is stored in mainTarget.
 */
package net.valviria.AtfalZaman1.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Collections;
import java.util.List;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.view.activities.PhotoActivityActivity;
import net.valviria.AtfalZaman1.view.activities.ZoomableImageView;

public class ImagesMasterDetailsAdapter extends RecyclerView.Adapter<ImagesMasterDetailsAdapter.MyViewHolder> {

    private PhotoActivityActivity act;
    List<String> images = Collections.emptyList();
    Context context;
    /**
     * Found once in the constructor and shared by every thumbnail's click handler, so all clicks
     * write into the same view.
     */
    ZoomableImageView mainImage ;
    // Picasso holds its targets only weakly, so the one loading into the main view is kept here.
    private Target mainTarget;

    public ImagesMasterDetailsAdapter(List<String> images, Context context, PhotoActivityActivity act) {
        this.images = images;
        this.context = context;
        // The activity's layout must already be set and hold iv_image_full; the lookup happens
        // here, not at bind time.
        this.mainImage = (ZoomableImageView) act.findViewById(R.id.iv_image_full);
        // The first entry is shown in the main view at once. The list must hold at least one entry
        // because get(0) is read unconditionally, and a null or empty first entry skips the load.
        if (this.images.get(0) != null && !this.images.get(0).equals("")) {
            // The assignment keeps the Target referenced for as long as its load runs. A later
            // click replaces it with a new one.
            Picasso.with(context).load(this.images.get(0)).into(mainTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    mainImage.setImageBitmap(bitmap);
                }

                // A failed load does nothing, so the main view keeps whatever bitmap it showed
                // before.
                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The position is captured as a final value at bind time. A click reloads the same list
        // entry at full size into the main view.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Picasso.with(context).load(images.get(position)).into(mainTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        mainImage.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                });
            }
        });

        // Null and empty entries start no thumbnail load.
        if (images.get(position) != null && !images.get(position).equals("")) {
            // Picasso loads the URL straight into the row's ImageView. Each load is tied to the
            // view passed here.
            Picasso.with(context).load(images.get(position)).into(holder.imageView);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        View imageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_image_item, parent, false);
        return new MyViewHolder(imageView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            // fragment_image_item must contain iv_image_view, or every later use of imageView
            // fails.
            imageView = (ImageView) view.findViewById(R.id.iv_image_view);
        }

    }
}
