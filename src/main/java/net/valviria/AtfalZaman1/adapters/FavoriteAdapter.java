/*
 * Shows a list of Favorite records as RecyclerView rows, each with its price and a currency
 * suffix, its name, and a main image loaded by Picasso. Tapping a row's image packs that record's
 * fields into an Intent and starts RestDetailsActivity through the OurAppsActivity. Tapping the
 * delete icon posts the record's favorite id to a remote endpoint through AdDeleteHandler, which
 * is also handed that activity. The adapter reads the list it was given but never changes it, so
 * each position indexes that same list.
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.AdDeleteHandler;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.model.Favorite;
import net.valviria.AtfalZaman1.view.activities.OurAppsActivity;
import net.valviria.AtfalZaman1.view.activities.RestDetailsActivity;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ViewHolder> {

    private Context context;

    List<Favorite> favorites;

    private OurAppsActivity act;

    /**
     * Keeps a direct reference to the caller's list. Changes the caller makes to it appear here
     * only after the adapter is notified.
     */
    public FavoriteAdapter(Context context, List<Favorite> favorites, OurAppsActivity act) {

        this.context = context;
        this.favorites = favorites;
        this.act = act;
    }


    /**
     * Sends a one-entry form map, such as favoriteid=42 for id 42, to StartRequestPost along with
     * the activity. Nothing in this method removes the row from the local list.
     */
    public void deleteFavorite(final int favoriteid) {

        HashMap<String, String> params = new HashMap<>();
        params.put("favoriteid", String.valueOf(favoriteid));

        new AdDeleteHandler().StartRequestPost("http://www.service.example/API-APP/deleteFavorite.php", params, act);

    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return favorites.size();
    }


    /**
     * Looks up the four child views of a my_custom_view_ad row once, when the row is inflated, so
     * binding can reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView iv_rest_image, iv_delete;
        final TextView tv_price, tv_name;

        public ViewHolder(View view) {
            super(view);

            iv_rest_image = view.findViewById(R.id.custom_ad_rest__image);
            iv_delete = view.findViewById(R.id.invite_icon);

            tv_price = view.findViewById(R.id.custom_ad_rest_price);
            tv_name = view.findViewById(R.id.avail_days_textView);

        }
    }


    /**
     * Builds the image list with the record's main image first, followed by any non-empty entries
     * from its comma-separated images string.
     */
    public void moveToServiceDetails(final List<Favorite> favorites, final int position) {

        List<String> images = new ArrayList<>();
        final List<String> images_moudify = new ArrayList<>();
        images_moudify.add(favorites.get(position).getImage());
        // The split trims whitespace around each comma. For example, "a.jpg , b.jpg,,c.jpg" yields
        // [a.jpg, b.jpg, "", c.jpg]. The empty entry is skipped below, giving [main, a.jpg, b.jpg,
        // c.jpg].
        List<String> images_array = Arrays.asList(favorites.get(position).getImages().split("\\s*,\\s*"));
        for (int i = 0; i < images_array.size(); i++) {

            if (!(images_array.get(i).equals("")) && images_array.get(i) != null) {
                images_moudify.add(images_array.get(i));
            }
        }


        List<String> services = new ArrayList<>();
        final List<String> services_modify = new ArrayList<>();
        // Services are split the same way, but every piece is kept, including empty pieces between
        // adjacent commas.
        List<String> services_Array = Arrays.asList(favorites.get(position).getServices().split("\\s*,\\s*"));
        for (int i = 0; i < services_Array.size(); i++) {
            services_modify.add(services_Array.get(i));


        }

        // Each numeric field is turned into a String with String.valueOf, so every price extra
        // below is sent as a String.
        String price = String.valueOf(favorites.get(position).getPrice());
        String prices_sat = String.valueOf(favorites.get(position).getPriceSaturday());
        String prices_sun = String.valueOf(favorites.get(position).getPriceSaturday());
        String prices_mon = String.valueOf(favorites.get(position).getPriceMonday());
        String prices_tues = String.valueOf(favorites.get(position).getPriceMonday());
        String prices_wed = String.valueOf(favorites.get(position).getPriceMonday());
        String prices_thur = String.valueOf(favorites.get(position).getPriceThursday());
        String prices_fri = String.valueOf(favorites.get(position).getPriceFriday());
        String prices_fetr = String.valueOf(favorites.get(position).getPriceEidFitr());
        String prices_adha = String.valueOf(favorites.get(position).getPriceEidAdha());

        // The activity reference, not the stored context, builds and starts the Intent. The two
        // ArrayLists are cast to Serializable so putExtra stores them as whole lists.
        Intent intent = new Intent(act, RestDetailsActivity.class);
        intent.putExtra("id", String.valueOf(favorites.get(position).getId()));
        intent.putExtra("catid", String.valueOf(favorites.get(position).getCatid()));
        intent.putExtra("price_main", price);
        intent.putExtra("prices_sat", prices_sat);
        intent.putExtra("prices_sun", prices_sun);
        intent.putExtra("prices_mon", prices_mon);
        intent.putExtra("prices_tues", prices_tues);
        intent.putExtra("prices_wed", prices_wed);
        intent.putExtra("prices_thur", prices_thur);
        intent.putExtra("prices_fri", prices_fri);
        intent.putExtra("prices_fetr", prices_fetr);
        intent.putExtra("prices_adha", prices_adha);
        intent.putExtra("suitability", favorites.get(position).getSuitability());
        intent.putExtra("extra_details", favorites.get(position).getDetails());
        intent.putExtra("mesha", String.valueOf(favorites.get(position).getArea()));
        intent.putExtra("kesm", String.valueOf(favorites.get(position).getParts()));
        intent.putExtra("sakan", favorites.get(position).getType());
        intent.putExtra("name", favorites.get(position).getName());
        intent.putExtra("city", favorites.get(position).getCity());
        intent.putExtra("district", favorites.get(position).getDistrict());
        intent.putExtra("services_as_string", favorites.get(position).getServices());
        intent.putExtra("images_array", (Serializable) images_moudify);
        intent.putExtra("services_array", (Serializable) services_modify);
        intent.putExtra("lat", String.valueOf(favorites.get(position).getLatitude()));
        intent.putExtra("lng", String.valueOf(favorites.get(position).getLongitude()));
        intent.putExtra("women", String.valueOf(favorites.get(position).getRoomsWomen()));
        intent.putExtra("men", String.valueOf(favorites.get(position).getRoomsMen()));
        // getReviews() must return a non-null object, or opening the details throws a
        // NullPointerException before startActivity runs.
        intent.putExtra("rate", String.valueOf(favorites.get(position).getReviews().getRating()));
        intent.putExtra("rate_total", String.valueOf(favorites.get(position).getReviews().getTotal()));


        act.startActivity(intent);


    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The price is shown as its string value followed by a space and a currency word, e.g. 500
        // becomes "500 جنيه".
        holder.tv_price.setText((String.valueOf(favorites.get(position).getPrice()) + " جنيه"));
        holder.tv_name.setText((String.valueOf(favorites.get(position).getName())));

        // Picasso loads the main image into the row, using the context held by Ma3allemApp rather
        // than the adapter's own.
        Picasso.with(Ma3allemApp.context).load(favorites.get(position).getImage()).into(holder.iv_rest_image);

        // Both listeners capture the position passed to this bind call and use it to index the
        // list when they are tapped.
        holder.iv_rest_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToServiceDetails(favorites, position);
            }
        });


        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                deleteFavorite(favorites.get(position).getFavoriteid());


            }
        });


    }

    @Override
    public FavoriteAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Rows may only be created for a RecyclerView parent; any other parent throws at once.
        if (!(parent instanceof RecyclerView)) {
            throw new RuntimeException("Not bound to RecyclerView");
        }

        // The view is inflated with attachToRoot set to false, because RecyclerView attaches rows
        // itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_custom_view_ad, parent, false);

        // Makes views focusable
        v.setFocusable(true);

        return new FavoriteAdapter.ViewHolder(v);
    }
}
