/*
 * Lists sub-categories in a RecyclerView, with a footer row after them, and runs an add-to-cart
 * flow for a product. Tapping a row's image opens ProductActivity. addToCart opens a quantity
 * dialog only when the product is available. Its checkout button sends an IAddToCart request only
 * for a logged-in user, then shows the server's error text or bumps the cart badge on the hosting
 * SubCategoriesActivity. The chosen quantity lives in the adapter's shared quantity field, which
 * the spinner writes and checkout reads.
 */
package net.valviria.AtfalZaman1.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.cach.CartSharedPreference;
import net.valviria.AtfalZaman1.cach.SharedUser;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.interfaces.IAddToCart;
import net.valviria.AtfalZaman1.model.Rest;
import net.valviria.AtfalZaman1.model.SubCategory;
import net.valviria.AtfalZaman1.view.activities.CustomTextView;
import net.valviria.AtfalZaman1.view.activities.ProductActivity;
import net.valviria.AtfalZaman1.view.activities.SubCategoriesActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

import android.content.Intent;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.ViewHolder> {

    /**
     * The footer's view type. It differs from the 0 that the base class returns for every other
     * row.
     */
    private static final int FOOTER_VIEW = 1;
    SubCategoriesActivity activity;
    List<SubCategory> subCategories;
    /**
     * Written by the quantity spinner in showBookingDialogue and read when checkout builds the
     * request. It holds the last selection made in any booking dialog this adapter opened.
     */
    String quantity;
    private Context context;

    // Define a constructor
    public SubCategoryAdapter(Context context, List<SubCategory> subCategories, SubCategoriesActivity subcatsActivity) {
        this.context = context;
        this.subCategories = subCategories;
        activity = subcatsActivity;

    }

    /**
     * Only a getSubAvailable value of "1" opens the booking dialog. Any other value, including
     * "2", ends in the unavailability toast.
     */
    public void addToCart(Rest rest) {
        if (rest.getSubAvailable().equals("1")) {
            showBookingDialogue(rest);
        } else {
            rest.getSubAvailable().equals("2");
            Ma3allemApp.getInstance().makeToast("المنتج غير متوفر!", activity);
        }
    }

    /**
     * Reads the stored user id from the SharedUser preferences, with "" as the default. A missing
     * or empty id counts as logged out.
     */
    public boolean checkLogin() {
        SharedPreferences sh = activity.getSharedPreferences(SharedUser.shared_pref_NAME, android.content.Context.MODE_PRIVATE);
        String id = sh.getString(SharedUser.sharedID, "");
        if (id.equals(""))
            return false;
        else if (id.equals(null))
            return false;
        else
            return true;
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing, not even the footer.
        if (subCategories == null) {
            return 0;
        }
        // The footer row always follows the data rows. For example, 5 sub-categories give 6 rows
        // with the footer at position 5, and an empty list gives 1 row that is only the footer.
        return subCategories.size() == 0 ? 1 : subCategories.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the last data row is the footer. This matches the extra row
        // counted in getItemCount.
        if (position == subCategories.size()) {
            return FOOTER_VIEW;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {

        try {
            // Only data rows get bound. Footer holders keep whatever their item_footer layout
            // shows.
            if (viewHolder instanceof NormalViewHolder) {
                // Set item views based on your views and data model
                Picasso.with(context).load(subCategories.get(i).getSubCatImgUrl()).into(viewHolder.iv_image);
                // The listener captures the bind-time position i. It opens ProductActivity with
                // the "sub_cat_id" and "sub_cat_title" extras of that row.
                viewHolder.iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, ProductActivity.class);
                        intent.putExtra("sub_cat_id", subCategories.get(i).getSubCatId());
                        intent.putExtra("sub_cat_title", subCategories.get(i).getSubCatTitle());
                        activity.startActivity(intent);
                    }
                });
                viewHolder.tv_name.setText(String.valueOf(subCategories.get(i).getSubCatTitle()));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        View view;
        // The view type comes from getItemViewType. Type 1 inflates the footer layout, and
        // everything else inflates the sub-category row.
        if (viewType == FOOTER_VIEW) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer, parent, false);
            viewHolder = new FooterViewHolder(this, view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_category, parent, false);
            viewHolder = new NormalViewHolder(this, view);
        }
        return viewHolder;
    }

    /**
     * Shows a login-required alert titled with the app name, with only a close button. The title
     * argument is not used by the dialog.
     */
    public void showAlertLogin(String title) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage("يجب تسجيل الدخول أولا")
                .setIcon(null)
                .setNegativeButton("إغلاق", null)
                .show();
    }

    /**
     * Opens the quantity picker for rest. Checkout sends the add-to-cart request only if a user is
     * logged in, and otherwise shows the login alert.
     */
    public void showBookingDialogue(final Rest rest) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogue_booking);
        dialog.setTitle("");
        final ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The spinner offers these fixed quantities from 0.25 to 10. The selected string is sent
        // as-is and also parsed as a double for the total price.
        final List<String> list = new ArrayList<String>();
        list.add("0.25");
        list.add("0.5");
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");
        list.add("5");
        list.add("6");
        list.add("7");
        list.add("8");
        list.add("9");
        list.add("10");

        Spinner spinner1 = (Spinner) dialog.findViewById(R.id.spinner1);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                activity, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(dataAdapter);

        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the picked entry in the adapter-wide quantity field, where the checkout
                // click reads it.
                quantity = list.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        final Button btn = (Button) dialog.findViewById(R.id.btn_checkout);
        btn.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //check if user was logged in
                if (checkLogin()) {
                    // Shows the app's progress dialog before the request. Every callback path
                    // below calls hideDialogue to close it again.
                    Ma3allemApp.getInstance().showDialogue(activity);
                    // The current user's id, token, phone and name come from Ma3allemApp. The
                    // total sent is the unit price times the quantity, for example getSubPrice
                    // "20" with quantity "0.5" gives 10.0.
                    Ma3allemApp.getRestAdapter().create(IAddToCart.class).addToCart(Ma3allemApp.getInstance().getUser_2().getId(),
                            Ma3allemApp.getInstance().getUser_2().getToken()
                            , Ma3allemApp.getInstance().getUser_2().getPhone(),
                            Ma3allemApp.getInstance().getUser_2().getName(),
                            rest.getSubCatTitle(), rest.getSubCatId(), quantity, Double.parseDouble(rest.getSubPrice())
                                    * Double.parseDouble(quantity), rest.getSubCatImgUrl(),
                            new Callback<JSONObject>() {
                                @Override
                                public void failure(RetrofitError error) {
                                    // No response (no network, a timeout) leaves no body to read.
                                    if (error.getResponse() == null) {
                                        Ma3allemApp.getInstance().hideDialogue();
                                        showErrorDialogue(activity.getString(R.string.no_internet));
                                        return;
                                    }
                                    // The error body is read as raw bytes from a TypedByteArray
                                    // and parsed as JSON, in the form {"error": [...]}.
                                    Ma3allemApp.getInstance().hideDialogue(); String str = new String(((TypedByteArray) error.getResponse().getBody()).getBytes()); //get response body and convert to string
                                    JSONObject jsonObject = null;
                                    try {
                                        jsonObject = new JSONObject(str);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    JSONArray jsonArray = null;
                                    try {
                                        if (jsonObject != null) jsonArray = jsonObject.getJSONArray("error");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // A body that is not JSON or has no "error" array shows
                                    // Retrofit's status line instead, e.g. "500 Internal Server Error".
                                    if (jsonArray == null) {
                                        showErrorDialogue(error.getMessage());
                                        return;
                                    }
                                    // Joins the error array entries with a newline after each one,
                                    // so ["a","b"] becomes "a\nb\n". An entry that cannot be read
                                    // is skipped.
                                    String error_msg = "";
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        try {
                                            error_msg += jsonArray.getString(i).toString();
                                            error_msg += "\n";
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    showErrorDialogue(error_msg);
                                }

                                @Override
                                public void success(JSONObject jsonObject, Response response) {
                                    Ma3allemApp.getInstance().hideDialogue();
                                    try {
                                        // Closes the booking dialog before the reply is read, so
                                        // it closes whatever the reply says.
                                        dialog.dismiss();
                                        // Reparses the raw response body rather than using the
                                        // converted jsonObject parameter.
                                        JSONObject object = new JSONObject(new String(((TypedByteArray) response.getBody()).getBytes()));
                                        // Presence of "result" is the success signal, and only
                                        // then does the counter go up. Otherwise the "error" field
                                        // is shown.
                                        if (object.has("result")) {
                                            updateCartCount();
                                            Ma3allemApp.getInstance().makeToast("تمت الإضافة للسلة", activity);
                                        } else {
                                            Ma3allemApp.getInstance().makeToast(object.optString("error").toString(), activity);
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                } else {
                    // Without a stored user id, no request is made and only the login alert
                    // appears.
                    showAlertLogin("اضافة للسة");
                }
            }
        });
        dialog.show();
        // The window is resized after show(). It takes the full screen width and two thirds of the
        // height, using integer division. For example, a height of 1000 gives 2 * 333 = 666.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        dialog.getWindow().setLayout(width, 2 * (height / 3));
    }

    /**
     * Shows msg in the error layout. Both the close icon and the layout's button hide the dialog.
     */
    public void showErrorDialogue(String msg) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogue_error);
        dialog.setTitle("");
        CustomTextView tv_msg = (CustomTextView) dialog.findViewById(R.id.tv_msg);
        ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
        tv_msg.setText(msg);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.hide();
            }
        });
        Button btn = (Button) dialog.findViewById(R.id.btn_checkout);
        btn.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.hide();
            }
        });
        dialog.show();
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        dialog.getWindow().setLayout(width, 2 * (height / 3));
    }

    /**
     * Increments the badge text on the activity, with an empty text counting as 0, so "" becomes
     * "1" and "3" becomes "4". It makes the LLHand view visible and writes the new count to the
     * cart preferences. commit() writes synchronously on the calling thread.
     */
    public void updateCartCount() {
        activity.getLLHand().setVisibility(View.VISIBLE);
        activity.getCountTextView().setText(activity.getCountTextView().getText().toString().equals("")?"1":String.valueOf(Integer.parseInt(activity.getCountTextView().getText().toString()) + 1));
        SharedPreferences.Editor editor = activity.getSharedPreferences(CartSharedPreference.shared_pref_NAME, android.content.Context.MODE_PRIVATE).edit();
        editor.putString(CartSharedPreference.sharedCount, String.valueOf(activity.getCountTextView().getText()));
        editor.commit();
    }

    /**
     * The shared base holder for data and footer rows. It looks up iv_image and tv_name in
     * whichever layout it was given.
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

    /**
     * Holder for data rows. A click on the row itself does nothing, and the image listener set in
     * onBindViewHolder handles navigation.
     */
    public class NormalViewHolder extends ViewHolder {

        public NormalViewHolder(SubCategoryAdapter adapter, View itemView) {
            super(adapter, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * Holder for the trailing footer row. Its click listener does nothing.
     */
    public class FooterViewHolder extends ViewHolder {

        public FooterViewHolder(SubCategoryAdapter adapter, View itemView) {
            super(adapter, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

}
