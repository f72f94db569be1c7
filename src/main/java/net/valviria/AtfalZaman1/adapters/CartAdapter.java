/*
 * Binds a list of Cart entries to RecyclerView rows that show an image, a name, a price and a
 * quantity, and on each bind pushes the summed price of the whole list to the owning CartActivity.
 * A row's remove button asks for confirmation, then calls the ICart delete endpoint. On success it
 * lowers both the cart counter shown by the activity and the count saved in shared preferences,
 * then restarts the activity. Tapping the quantity opens a dialog whose button calls the ICart
 * update endpoint and likewise restarts the activity on success.
 */
package net.valviria.AtfalZaman1.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.cach.CartSharedPreference;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.interfaces.ICart;
import net.valviria.AtfalZaman1.model.Cart;
import net.valviria.AtfalZaman1.model.CartsError;
import net.valviria.AtfalZaman1.view.activities.CartActivity;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder>
{
    /**
     * Replaced by the constructor's list. Its order gives the row positions, and all of its prices
     * are summed on every bind.
     */
    private List<Cart> mBasketItems = new ArrayList<>();
    /**
     * Rebuilt from zero inside onBindViewHolder, the only place it is read or written.
     */
    private float total_cart_price=0;
    CartActivity activity;
    private Context context;
    private CartsError error;
    private Runnable callback;

    /**
     * The same CartActivity serves as the activity for dialogs, counters and the restart, and as
     * the Context for Picasso image loads.
     */
    public CartAdapter(CartActivity act,List<Cart> cartsList,CartsError error,Runnable callback)
    {
        activity = act;
        context = act;
        this.mBasketItems = cartsList;
        this.error = error;
        this.callback = callback;
    }


    @Override
    public int getItemCount() {
        return mBasketItems.size();
    }


    /**
     * Runs at the end of every bind, after the row's texts are set, so recycled rows get the bold
     * typeface again.
     */
    public void initFonts(CartAdapter.ViewHolder holder)
    {
        holder.iv_service_price.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        holder.iv_service_price_title.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());

    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Cart cart = mBasketItems.get(position);

        // No image load is started for a null or empty URL; the row's image is cleared instead, so
        // a reused row shows no earlier item's picture.
        if(cart.getProductImage()!=null&&cart.getProductImage().length()!=0)
        {
            Picasso.with(context).load(cart.getProductImage()).into(holder.iv_service_image);
        }
        else
        {
            Picasso.with(context).cancelRequest(holder.iv_service_image);
            holder.iv_service_image.setImageDrawable(null);
        }

        holder.tv_service_title.setText(cart.getProductName());
        holder.iv_service_price.setText(cart.getTotalPrice());
        // Each bind publishes the total of the whole list, so it shows while the last row is off
        // screen and stays right when rows are bound again, e.g. prices "10.5" and "4" publish
        // "14.5". getTotalPrice must be a numeric string: parseFloat throws on null or non-numeric
        // text.
        total_cart_price = 0;
        for (Cart item : mBasketItems) total_cart_price += Float.parseFloat(item.getTotalPrice());
        activity.setTotalPrice(String.valueOf(total_cart_price));
        // getQuantity must be non-null, because it is turned into text with toString.
        holder.tv_counter.setText(cart.getQuantity().toString());

        // The listener is set again on each bind, so a reused row always acts on the Cart captured
        // for its current position.
        holder.ib_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.app_name)
                        .setMessage("إزالة من السلة؟!")
                        .setIcon(null)
                        .setPositiveButton("نعم", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int whichButton)
                            {
                                // The delete call is asynchronous and its callback runs later.
                                // Only success changes the counters and reloads the screen;
                                // failure just shows a toast.
                                Ma3allemApp.getRestAdapter().create(ICart.class).
                                        delete(cart.getCartId(), new Callback<JSONObject>() {
                                            @Override
                                            public void failure(RetrofitError error) {
                                                Ma3allemApp.getInstance().makeToast("فشلت عملية الازالة", activity);
                                            }

                                            @Override
                                            public void success(JSONObject jsonObject, Response response) {
                                                Ma3allemApp.getInstance().makeToast("تم إزالة العنصر", activity);
                                                 // The counter text must parse as an integer. If it
                                                 // reads "1", then 1-1 <= 0, so the view and the
                                                 // saved count both become "0". If it reads "3", the
                                                 // view shows "2", while the saved count is lowered
                                                 // from its own stored value (default "0"). The two
                                                 // can therefore differ if they were already out of
                                                 // step.
                                                 if (Integer.parseInt(activity.getCartTextView().getText().toString()) - 1 <= 0) {
                                                     activity.getCartTextView().setText("0");
                                                     activity.getSharedPreferences(CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE).edit().putString(CartSharedPreference.sharedCount, "0").apply();
                                                 }
                                                 else {
                                                     activity.getCartTextView().setText(String.valueOf(Integer.parseInt(activity.getCartTextView().getText().toString()) - 1));
                                                     activity.getSharedPreferences(CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE).edit().putString(CartSharedPreference.sharedCount
                                                             , String.valueOf(Integer.parseInt(activity.getSharedPreferences(CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE).getString(CartSharedPreference.sharedCount, "0"))- 1)).apply();
                                                 }
                                                // Finishing and restarting with the same intent
                                                // rebuilds the cart screen, instead of removing the
                                                // row from mBasketItems in this adapter.
                                                activity.finish();
                                                activity.startActivity(activity.getIntent());
                                            }
                                        });
                            }
                        })
                        .setNegativeButton("لا",null).show();
            }
        });

        holder.tv_counter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the cart id and the current quantity as text. The dialog updates the
                // quantity on the server for that id.
                showQuantityEditDialogue(cart.getCartId(), cart.getQuantity().toString());
            }
        });



        if(error!=null)
            for(net.valviria.AtfalZaman1.model.CartError s : error.getResult())
            {

            }

        initFonts(holder);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Rows are only created for a RecyclerView parent; any other parent gets a
        // RuntimeException. Inflating with attachToRoot false leaves attaching to the RecyclerView
        // while still using the parent's layout params.
        if (parent instanceof RecyclerView)
        {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_cart_item, parent, false);

            view.setFocusable(true);
            return new ViewHolder(view);
        }
        else
        {
            throw new RuntimeException("Not bound to RecyclerView");
        }
    }


    /**
     * Looks up each row's views once by id when the holder is created, so later binds reuse the
     * same references.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {
        final ImageView iv_service_image;
        final TextView tv_service_title , iv_service_price ,iv_service_price_title;
        private final TextView tv_date;
        final TextView tv_counter;
        private final TextView tv_message;
        private final TextView tv_info;
        final Button ib_close;


        ViewHolder(View view)
        {
            super(view);
            iv_service_image = (ImageView)view.findViewById(R.id.ivServiceImage);
            tv_service_title = (TextView)view.findViewById(R.id.tvProductName);
            iv_service_price = (TextView)view.findViewById(R.id.tvServicePrice);
            iv_service_price_title= (TextView) view.findViewById(R.id.tvServicePriceString);
            tv_date = (TextView)view.findViewById(R.id.tvEventDate);
            tv_counter = (TextView)view.findViewById(R.id.tvCounter);
            tv_message = (TextView)view.findViewById(R.id.tvMessage);
            tv_info = (TextView)view.findViewById(R.id.tvInfo);
            ib_close = (Button)view.findViewById(R.id.ibClose);
        }
    }


    /**
     * Builds a title-less dialog from the quantity_adapter layout, with the field prefilled with
     * the given quantity. The change button sends the field's text as typed to the ICart update
     * endpoint for _id. Success shows a toast and restarts the activity; failure only shows a
     * toast and leaves the dialog open.
     */
    public void showQuantityEditDialogue(final String _id ,String quantity){
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.quantity_adapter);
        dialog.setTitle("");
        // The close icon only dismisses the dialog; it sends no request.
        ImageView close_iv = (ImageView) dialog.findViewById(R.id.close_iv) ;
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        final EditText ed_quantity = ( EditText) dialog.findViewById(R.id.edQuantity);
        ed_quantity.setText(quantity);
        Button btnChange = (Button) dialog.findViewById(R.id.btnChangeQuantity);
        btnChange.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        btnChange.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Ma3allemApp.getRestAdapter().create(ICart.class).
                        update(_id,ed_quantity.getText().toString(), new Callback<JSONObject>() {
                            @Override
                            public void failure(RetrofitError error)
                            {
                                Ma3allemApp.getInstance().makeToast("فشل تعديل الكمية",activity);
                            }

                            @Override
                            public void success(JSONObject jsonObject, Response response)
                            {
                                Ma3allemApp.getInstance().makeToast("تم تعديل الكمية بنجاح",activity);
                                activity.finish();
                                activity.startActivity(activity.getIntent());
                            }
                        });
            }
        });


        // The window size is applied to the dialog after it is shown. It takes the full screen
        // width and two sixths of the screen height.
        dialog.show();

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // Integer division runs before the doubling. A height of 1920 gives 1920/6 = 320, times 2
        // = 640 pixels. A height of 1000 gives 166*2 = 332, so the remainder is dropped before
        // doubling.
        int height = size.y / 6 * 2;
        dialog.getWindow().setLayout(width, height);

    }


}
