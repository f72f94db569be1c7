/*
 * Binds a list of MyOrders to order_row rows. Each row shows a computed total price with a
 * currency suffix, the operation number with the quantity, the delivery date, and a grid of
 * product names. The product names come from splitting a comma-separated string and feeding the
 * parts to a fresh ServicesAdapter on every bind. cancelOrder sends a reservation id to the cancel
 * endpoint through OrderDeleteHandler, passing the activity along. showDiaolgue builds the same
 * dialog as in NewsAdapter: the rate_dialogue layout with a close icon, shown at full screen width
 * and two thirds of the screen height.
 */
package net.valviria.AtfalZaman1.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.OrderDeleteHandler;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.model.MyOrders;
import net.valviria.AtfalZaman1.model.Order;
import net.valviria.AtfalZaman1.view.activities.ActivitiesActivity;
import net.valviria.AtfalZaman1.view.activities.gridCustom;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {


    private List<MyOrders> ords;
    private Context context;
    private ActivitiesActivity act;

    public OrderAdapter(Context context, List<MyOrders> orders, ActivitiesActivity act) {
        this.context = context;
        this.ords = orders;
        this.act = act;
    }

    /**
     * The id is sent as a string under the key "reservationid". Request and response handling live
     * in OrderDeleteHandler, which is handed the activity.
     */
    public void cancelOrder(int id) {
        HashMap<String, String> myMap = new HashMap<String, String>();
        myMap.put("reservationid", String.valueOf(id));

        new OrderDeleteHandler().StartRequestPost("http://www.backend.example/API-APP/cancelUserReservation.php", myMap, act);

    }

    @Override
    public int getItemCount() {
        return ords.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {


        // Service "1" adds a fixed 2 to the total. For a total of "100" and a delivery of "15",
        // service "1" shows "117.0" and any other service shows "115.0". A null service, or a
        // non-numeric price or delivery, throws during binding.
        if (ords.get(i).getService().equals("1")) {
            double price = Double.parseDouble(ords.get(i).getTotalPrice()) + Double.parseDouble(ords.get(i).getDelivery()) + 2;
            viewHolder.tv_price.setText(String.valueOf(price)+" ج.م ");
        } else {
            double price = Double.parseDouble(ords.get(i).getTotalPrice()) + Double.parseDouble(ords.get(i).getDelivery()) + 0;
            viewHolder.tv_price.setText(String.valueOf(price)+" ج.م ");
        }


        // The operation number and the quantity are joined with a single space.
        viewHolder.tv_name.setText(ords.get(i).getOperationNumber() + " " + ords.get(i).getQuantity());
        viewHolder.tv_date_delivery.setText(String.valueOf(ords.get(i).getDeliveryDate()));

        List<String> list = new ArrayList<>();
        // The regex also trims spaces around each comma: "a , b,c" becomes [a, b, c]. An empty
        // string gives one empty entry, so the grid shows one blank cell. Arrays.asList returns a
        // fixed-size list.
        list = Arrays.asList(ords.get(i).getProductsAsString().split("\\s*,\\s*"));

        // Mirrors the grid around its vertical axis.
        viewHolder.gv_custom.setRotationY(180);
        viewHolder.gv_custom.setExpanded(true);

        // A new adapter is made on every bind, with the activity as its context and product_row as
        // the cell layout.
        ServicesAdapter adapter = new ServicesAdapter(act, R.layout.product_row, list);
        viewHolder.gv_custom.setAdapter(adapter);


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        if (viewGroup instanceof RecyclerView) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.order_row, viewGroup, false);

            view.setFocusable(true);

            return new ViewHolder(view);
        } else {
            throw new RuntimeException("Not bound to RecyclerView");
        }
    }



    public void showDiaolgue(List<Order> o, int i) {

        final Dialog dialog = new Dialog(act);
        // The language read from the "lang" preferences changes nothing, because all three
        // branches request the same window feature and set the same layout.
        String language = act.getSharedPreferences("lang", Context.MODE_PRIVATE).getString("lang", "");
        if (language.equals("en")){
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rate_dialogue);
        }
        else if (language.equals("ar")){
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rate_dialogue);
        }
        else {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rate_dialogue);
        }
        dialog.setTitle("");
        dialog.findViewById(R.id.store);
        dialog.findViewById(R.id.order_no);
        dialog.findViewById(R.id.name);
        dialog.findViewById(R.id.telephone);
        dialog.findViewById(R.id.address);
        dialog.findViewById(R.id.time);
        // close and btn_goback must exist in rate_dialogue, or the listener calls throw.
        ImageView close = (ImageView) dialog.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.ratingBar);
        Button goBack = (Button) dialog.findViewById(R.id.btn_goback);
        goBack.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.show();

        Display display = act.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // With a 1920 px display height, 1920 / 3 = 640 and 640 * 2 = 1280. The width is the full
        // display width.
        dialog.getWindow().setLayout(width, (height / 3) * 2);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final gridCustom gv_custom;
        private final ImageView iv_back, iv_rest_image;
        final TextView tv_price, tv_name, tv_date_delivery;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_rest_image = (ImageView) itemView.findViewById(R.id.product_image);
            iv_back = (ImageView) itemView.findViewById(R.id.goBack);
            tv_price = (TextView) itemView.findViewById(R.id.text_price);
            tv_name = (TextView) itemView.findViewById(R.id.name_textView);
            tv_date_delivery = (TextView) itemView.findViewById(R.id.date_delivery_textView);
            gv_custom = (gridCustom) itemView.findViewById(R.id.gv_custom);
        }
    }

}
