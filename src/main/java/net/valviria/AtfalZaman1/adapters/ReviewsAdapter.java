/*
 * Binds a list of Review objects to RecyclerView rows, filling each row with the review's comment,
 * user name, title, date and star rating. onCreateViewHolder inflates one row layout, and its
 * ViewHolder looks up the five child views once. onBindViewHolder then writes the review at the
 * given position into those cached views. A separate helper splits a comma-separated string from a
 * Rest item into lists and starts RestDetailsActivity through the activity passed to the
 * constructor, but nothing in this adapter calls it.
 */
package net.valviria.AtfalZaman1.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.model.Rest;
import net.valviria.AtfalZaman1.model.Review;
import net.valviria.AtfalZaman1.view.activities.RestDetailsActivity;

public class ReviewsAdapter extends RecyclerView.Adapter<ReviewsAdapter.ViewHolder> {


    private Context context;
    private List<Review> reviews;
    private RestDetailsActivity act;


    /**
     * The list is kept by reference and read directly by getItemCount and onBindViewHolder, so it
     * must not be null, and later changes to it appear only after the caller notifies the adapter.
     */
    public ReviewsAdapter(Context context, List<Review> reviews,RestDetailsActivity act) {
        this.context = context;
        this.reviews = reviews;
        this.act = act;
    }


    @Override
    public int getItemCount() {
        return reviews.size() ;
    }

    /**
     * Go to rest details
     */
    public void moveToServiceDetails(final List<Rest> data, int position) {
        ArrayList<String> servicesList = new ArrayList<>();
        ArrayList<String> images = new ArrayList<>();
        String images_as_string = data.get(position).getSubCatImgUrl();

        String service_as_string = data.get(position).getSubCatImgUrl();
        // The regex strips the whitespace around each comma, so "a.jpg , b.jpg" becomes ["a.jpg",
        // "b.jpg"]; an empty string gives one empty entry, and a null value throws here.
        List<String> servicesList_temp = Arrays.asList(service_as_string.split("\\s*,\\s*"));
        for (int i = 0; i < servicesList_temp.size(); i++) {
            servicesList.add(servicesList_temp.get(i));
        }

        List<String> images_as_list = Arrays.asList(images_as_string.split("\\s*,\\s*"));
        for (int i = 0; i < images_as_list.size(); i++) {
            images.add(images_as_list.get(i));
        }


        // The intent is started from the activity handed to the constructor, and both lists travel
        // as ArrayList extras under "images_array" and "services_array".
        Intent intent = new Intent(act, RestDetailsActivity.class);
        intent.putExtra("images_array", images);
        intent.putExtra("services_array", servicesList);
        act.startActivity(intent);


    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.tv_comment.setText(reviews.get(position).getComment());
        holder.tv_name.setText(reviews.get(position).getUserName());
        holder.tv_title.setText(reviews.get(position).getTitle());
        holder.tv_date.setText(reviews.get(position).getDate());
        // Mirroring the bar around its vertical axis makes the stars fill from the opposite side.
        holder.rb_review.setRotationY(180f);
        // intValue drops the fraction, so a rating of 3.7 shows as 3 stars; a null rating would
        // throw here.
        holder.rb_review.setRating(reviews.get(position).getRating().intValue());
    }


    @Override
    public ReviewsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so it gets the
        // RecyclerView's layout params while the RecyclerView does the attaching; any other parent
        // is rejected.
        if (parent instanceof RecyclerView) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_single_row, parent, false);
            layoutView.setFocusable(true);
            return new ViewHolder(layoutView);
        } else {
            throw new RuntimeException("Not bound to RecyclerView");
        }
    }


    /**
     * Caches the row's views so binding does not search the view tree each time a row is reused.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        final RatingBar rb_review;
        final TextView tv_date;
        final TextView tv_title;
        final TextView tv_comment;
        final TextView tv_name;


        public ViewHolder(View itemView) {
            super(itemView);
            rb_review = (RatingBar) itemView.findViewById(R.id.rb_review);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);



        }

    }

}
