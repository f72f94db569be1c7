/*
 * Shows search results in a RecyclerView as rows holding a price, a name and an image, and opens a
 * details screen when the image is tapped. onCreateViewHolder inflates each row, and
 * onBindViewHolder fills it and attaches a click listener. That listener calls
 * moveToServiceDetails with the adapter's own list and the bound position. moveToServiceDetails
 * flattens the chosen Search item into string and list extras on an Intent and starts
 * RestDetailsActivity from the SearchResultsActivity given to the constructor. The list field is
 * read without copying, so callers who change it must notify the adapter.
 */
package net.valviria.AtfalZaman1.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.model.Search;
import net.valviria.AtfalZaman1.view.activities.RestDetailsActivity;
import net.valviria.AtfalZaman1.view.activities.SearchResultsActivity;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {


    private Context context;
    List<Search> searches;
    private SearchResultsActivity act;


    public SearchAdapter(Context context, List<Search> searches, SearchResultsActivity act) {
        this.context = context;
        this.searches = searches;
        this.act = act;
    }


    @Override
    public int getItemCount() {

        return searches.size();
    }

    /**
     * Go to rest details
     */
    public void moveToServiceDetails(final List<Search> data, final int position) {
        // The main image is added first, so it is always at index 0 of the images list, with the
        // comma-separated extra images appended after it.
        ArrayList<String> servicesList = new ArrayList<>();
        ArrayList<String> images = new ArrayList<>();

        images.add(data.get(position).getImage());
        String service_as_string = data.get(position).getServices();

        String images_as_string = data.get(position).getImages();
        // Splitting "a.jpg,,b.jpg" gives ["a.jpg", "", "b.jpg"], and the loop below keeps only the
        // two names; an empty images string splits to [""], leaving just the main image.
        List<String> images_as_list = Arrays.asList(images_as_string.split("\\s*,\\s*"));
        for (int i = 0; i < images_as_list.size(); i++) {
            // Empty pieces, such as the one produced by a doubled comma, are dropped, so the
            // details screen never gets a blank image entry.
            if (images_as_list.get(i).equals("") || images_as_list.get(i) == null) {
                continue;
            }
            images.add(images_as_list.get(i));
        }

        // Unlike the images, the services are copied without filtering, so an empty services
        // string yields one empty entry; a null string throws here.
        List<String> servicesList_temp = Arrays.asList(service_as_string.split("\\s*,\\s*"));
        for (int i = 0; i < servicesList_temp.size(); i++) {
            servicesList.add(servicesList_temp.get(i));
        }
        // Every price is turned into text with String.valueOf, so the receiver gets strings; for
        // example, a price of 250 travels as "250".
        String price_main = String.valueOf(data.get(position).getPrice());
        String prices_sat = String.valueOf(data.get(position).getPriceSaturday());
        String prices_sun = String.valueOf(data.get(position).getPriceSaturday());
        String prices_mon = String.valueOf(data.get(position).getPriceMonday());
        String prices_tues = String.valueOf(data.get(position).getPriceMonday());
        String prices_wed = String.valueOf(data.get(position).getPriceMonday());
        String prices_thur = String.valueOf(data.get(position).getPriceThursday());
        String prices_fri = String.valueOf(data.get(position).getPriceFriday());
        String prices_fetr = String.valueOf(data.get(position).getPriceEidFitr());
        String prices_adha = String.valueOf(data.get(position).getPriceEidAdha());


        // All numeric fields (id, catid, area, parts, coordinates, room counts, rating) are also
        // sent as strings, while the raw services string is sent alongside its split list.
        Intent intent = new Intent(act, RestDetailsActivity.class);
        intent.putExtra("id", String.valueOf(data.get(position).getId()));
        intent.putExtra("catid", String.valueOf(data.get(position).getCatid()));
        intent.putExtra("price_main", price_main);
        intent.putExtra("prices_sat", prices_sat);
        intent.putExtra("prices_sun", prices_sun);
        intent.putExtra("prices_mon", prices_mon);
        intent.putExtra("prices_tues", prices_tues);
        intent.putExtra("prices_wed", prices_wed);
        intent.putExtra("prices_thur", prices_thur);
        intent.putExtra("prices_fri", prices_fri);
        intent.putExtra("prices_fetr", prices_fetr);
        intent.putExtra("prices_adha", prices_adha);
        intent.putExtra("extra_details", data.get(position).getDetails());
        intent.putExtra("suitability", data.get(position).getSuitability());
        intent.putExtra("mesha", String.valueOf(data.get(position).getArea()));
        intent.putExtra("kesm", String.valueOf(data.get(position).getParts()));
        intent.putExtra("sakan", data.get(position).getType());
        intent.putExtra("name", data.get(position).getName());
        intent.putExtra("city", data.get(position).getCity());
        intent.putExtra("district", data.get(position).getDistrict());
        intent.putExtra("services_as_string", data.get(position).getServices());
        intent.putExtra("images_array", images);
        intent.putExtra("services_array", servicesList);
        intent.putExtra("lat", String.valueOf(data.get(position).getLatitude()));
        intent.putExtra("lng", String.valueOf(data.get(position).getLongitude()));
        intent.putExtra("women", String.valueOf(data.get(position).getRoomsWomen()));
        intent.putExtra("men", String.valueOf(data.get(position).getRoomsMen()));
        // getReviews() must return an object here, or building the intent throws before the screen
        // opens.
        intent.putExtra("rate", String.valueOf(data.get(position).getReviews().getRating()));
        intent.putExtra("rate_total", String.valueOf(data.get(position).getReviews().getTotal()));

        act.startActivity(intent);


    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The price is shown with a fixed text suffix appended after the number.
        holder.tv_price.setText(searches.get(position).getPrice() + " جنيه");
        holder.tv_name.setText(String.valueOf(searches.get(position).getName()));
        // Picasso loads the image asynchronously with the application context from Ma3allemApp
        // instead of the row's context, and the image appears once the load completes.
        Picasso.with(Ma3allemApp.context)
                .load(searches.get(position).getImage())
                .into(holder.iv_rest_image);


        // The listener captures the position at bind time and indexes the adapter's own list with
        // it when the image is tapped.
        holder.iv_rest_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToServiceDetails(searches, position);
            }
        });
    }


    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with attachToRoot false so the RecyclerView attaches them itself; any
        // parent that is not a RecyclerView is rejected.
        if (parent instanceof RecyclerView) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_single_row, parent, false);
            layoutView.setFocusable(true);
            return new ViewHolder(layoutView);
        } else {
            throw new RuntimeException("Not bound to RecyclerView");
        }
    }

    /**
     * Holds the row's views after a single lookup, so rebinding a recycled row only sets text, the
     * image and the listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView iv_rest_image;
        private final ImageView iv_delete;
        final TextView tv_price;
        final TextView tv_name;


        public ViewHolder(View itemView) {
            super(itemView);

            iv_rest_image = (ImageView) itemView.findViewById(R.id.iv_rest_image);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }

    }


}
