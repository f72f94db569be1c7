/*
 * Shows a grid or list of categories with a trailing footer row, and runs the add-to-cart flow for
 * a single product. Each category row loads its image with Picasso, and tapping the image opens
 * the sub-category screen with the category id and title. Separately, addToCart opens a quantity
 * dialog, checks the stored login and posts the order through the Retrofit IAddToCart service. On
 * success it increments the cart badge on the owning CategoriesActivity and saves the new count to
 * cart preferences; on failure it shows an error dialog. The quantity field is shared between the
 * spinner listener and the order request.
 */
package net.valviria.AtfalZaman1.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.cach.CartSharedPreference;
import net.valviria.AtfalZaman1.cach.SharedUser;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.interfaces.IAddToCart;
import net.valviria.AtfalZaman1.model.Category;
import net.valviria.AtfalZaman1.model.Rest;
import net.valviria.AtfalZaman1.view.activities.CategoriesActivity;
import net.valviria.AtfalZaman1.view.activities.CustomTextView;
import net.valviria.AtfalZaman1.view.activities.SubCategoriesActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder>{

    /**
     * View type returned only for the footer position. It must differ from 0, which RecyclerView's
     * default getItemViewType gives every other row.
     */
    private static final int FOOTER_VIEW = 1;
    /**
     * Used only for Picasso image loading. Dialogs, preferences, intents and the cart badge all go
     * through activity instead.
     */
    private Context context;
    List<Category> categories;
    CategoriesActivity activity;
    /**
     * Last spinner value picked in the booking dialog, such as "0.5". It is sent as the quantity
     * and multiplied by the price when the order button is pressed.
     */
    String quantity;

    public CategoryAdapter(Context context, List<Category> categories, CategoriesActivity activity) {
        this.context = context;
        this.categories = categories;
        this.activity = activity;
    }
    /**
     * Only the availability value "1" opens the quantity dialog. Any other value shows a toast
     * saying the product is not available.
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
     * The user counts as logged in when a non-empty id is stored under SharedUser.sharedID. A
     * missing key falls back to "", which returns false.
     */
    public boolean checkLogin() {
        SharedPreferences pref = activity.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE);
        String user_id = pref.getString(SharedUser.sharedID, "");

        if (user_id.equals("") || user_id.equals(null)) {
            return false;
        }
        return true;
    }
    /**
     * A null list gives 0 rows. An empty list gives 1 row (just the footer), and n categories give
     * n + 1. For example, 3 categories yield 4 rows, with the footer at position 3.
     */
    @Override
    public int getItemCount() {
        // one extra item for the footer
        return categories == null ? 0 : categories.size() == 0
                        ? 1
                        : categories.size() + 1;
    }
    /**
     * The row at index categories.size() is the footer. With 3 categories, position 3 maps to
     * FOOTER_VIEW and positions 0–2 map to type 0.
     */
    @Override
    public int getItemViewType(int position) {
        return (position == categories.size()) ? FOOTER_VIEW : super.getItemViewType(position);
    }
    /**
     * Only NormalViewHolder rows are bound; the footer keeps its inflated layout as is. Any
     * exception thrown while binding is printed and swallowed, so that row can be left partly
     * filled.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try{
            if (holder instanceof NormalViewHolder) {
                //load image category
                Picasso.with(context).load(categories.get(position).getCatImgUrl()).into(holder.iv_image);
                // The click handler reads categories at the captured position when tapped. It
                // passes cat_id and cat_title as extras to SubCategoriesActivity.
                holder.iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, SubCategoriesActivity.class);
                        intent.putExtra("cat_id", categories.get(position).getCatId());
                        intent.putExtra("cat_title", categories.get(position).getCatTitle());
                        activity.startActivity(intent);
                    }
                });
                holder.tv_name.setText(String.valueOf(categories.get(position).getCatTitle()));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * The footer type inflates the "_last" layout and every other type inflates the normal row.
     * Both holder classes extend ViewHolder, so the final cast holds.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == FOOTER_VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_facility_1v_last, parent, false);
            holder = new FooterViewHolder(this, v);
        }
        else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_facility_1v, parent, false);
            holder = new NormalViewHolder(this, v);
        }
        return (ViewHolder) holder;
    }

    /**
     * Looks up the image and title views by the same ids in both the footer and normal layouts.
     * Both layouts must therefore contain iv_image_fra and tv_name_fra.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_name;
        final ImageView iv_image;

        public ViewHolder(CategoryAdapter adapter, View itemView) {
            super(itemView);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image_fra);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name_fra);
        }
    }
    /**
     * Shows a plain alert with the app name as title, a "log in first" message and a close button
     * that only dismisses it.
     */
    public void showAlertLogin(String error) {
        new AlertDialog.Builder(activity)

                // Set Dialog Title
                .setTitle(R.string.app_name)

                // Set Dialog Message
                .setMessage("يجب تسجيل الدخول أولا")

                // Set Dialog Icon
                .setIcon(null)

                // Negative Button
                .setNegativeButton("إغلاق", null).show();

    }
    /**
     * Builds the quantity dialog for one product. The spinner stores the chosen quantity, and the
     * order button either sends the request (when logged in) or shows the login alert.
     */
    public void showBookingDialogue(final Rest rest) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_to_cart_dialogue);
        dialog.setTitle("");

        ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_small_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Quantity choices run from a quarter unit to 10. They are kept as strings because the
        // same value is sent as-is and also parsed to compute the total price.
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


        Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_item, list);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // Maps the selected spinner index back to its string, so index 1 gives "0.5".
                quantity = list.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Button btn_booking = (Button) dialog.findViewById(R.id.btnOk);

        btn_booking.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());

        btn_booking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Login is checked against the stored id, but the request fields come from the
                // app's cached user object.
                if (checkLogin()) {
                    Ma3allemApp.getInstance().showDialogue(activity);
                    // The total sent is price times quantity. For example, a sub-price of "12"
                    // with quantity "0.5" gives 6.0. Both strings are parsed with
                    // Double.parseDouble at the moment of the tap.
                    Ma3allemApp.getRestAdapter().create(IAddToCart.class).addToCart(
                            Ma3allemApp.getInstance().getUser_2().getId(),
                            Ma3allemApp.getInstance().getUser_2().getToken(),
                            Ma3allemApp.getInstance().getUser_2().getPhone(),
                            Ma3allemApp.getInstance().getUser_2().getName(),
                            rest.getSubCatTitle(),
                            rest.getSubCatId(),
                            quantity,
                            Double.parseDouble(rest.getSubPrice()) * Double.parseDouble(quantity),
                            rest.getSubCatImgUrl(),
                            new Callback<JSONObject>() {

                                @Override
                                public void success(JSONObject json, Response response) {
                                    // The progress dialog started before the request is hidden
                                    // first on both the success and failure paths.
                                    Ma3allemApp.getInstance().hideDialogue();
                                    try {
                                        dialog.dismiss();

                                        // Reads the raw response body. The presence of a "result"
                                        // key means the item was added, and only then does the cart
                                        // counter increase; otherwise the "error" string is shown.
                                        JSONObject jsonObject = new JSONObject(new String(((TypedByteArray) response.getBody()).getBytes()));

                                        if (jsonObject.has("result")) {
                                            // Incrementing the badge before the toast keeps the
                                            // visible count and the saved count in step with each
                                            // successful add.
                                            updateCartCount();
                                            Ma3allemApp.getInstance().makeToast("تمت الإضافة للسلة", activity);
                                        } else {
                                            Ma3allemApp.getInstance().makeToast(jsonObject.optString("error").toString(), activity);
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void failure(RetrofitError error) {

                                    Ma3allemApp.getInstance().hideDialogue();

                                    // No response (no network, a timeout) leaves no body to read.
                                    if (error.getResponse() == null) {
                                        showErrorDialogue(activity.getString(R.string.no_internet));
                                        return;
                                    }

                                    JSONObject jsonObject = null;
                                    JSONArray jsonArray = null;

                                    // The error body is read as raw bytes, the same way the
                                    // success path reads its body.
                                    String body = new String(((TypedByteArray) error.getResponse().getBody()).getBytes());

                                    try {
                                        jsonObject = new JSONObject(body);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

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

                                    // Joins every string in the "error" array, each followed by a
                                    // newline. For example, ["a","b"] becomes "a\nb\n". Entries
                                    // that cannot be read as strings are skipped.
                                    String s_error = "";

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        try {
                                            s_error += jsonArray.getString(i).toString();
                                            s_error += "\n";
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    showErrorDialogue(s_error);
                                }
                            }
                    );
                } else {

                    showAlertLogin("اضافة للسة");
                }
            }
        });

        // The window size is set only after show(). The dialog takes the full screen width and two
        // thirds of the height, computed with integer division: 1920 gives 1920 / 3 * 2 = 1280,
        // and 1000 gives 333 * 2 = 666.
        dialog.show();

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        dialog.getWindow().setLayout(width, height / 3 * 2);
    }
    /**
     * Displays a message in a small dialog sized like the booking dialog. Both the close icon and
     * the OK button call hide() rather than dismiss().
     */
    public void showErrorDialogue(String err) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogue_small);
        dialog.setTitle("");


        CustomTextView cv_error = (CustomTextView) dialog.findViewById(R.id.cv_dialogue_small);
        ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_small_close);

        cv_error.setText(err);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.hide();
            }
        });

        Button btn_ok = (Button) dialog.findViewById(R.id.btnOk);
        btn_ok.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        btn_ok.setOnClickListener(new View.OnClickListener() {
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
        dialog.getWindow().setLayout(width, height / 3 * 2);

    }
    /**
     * Makes the cart indicator visible and adds one to the badge text. An empty badge becomes "1"
     * and "3" becomes "4". The text must hold an integer, since Integer.parseInt runs on it.
     */
    public void updateCartCount() {

        activity.getLLHand().setVisibility(View.VISIBLE);
        activity.getCountTextView().setText(activity.getCountTextView().getText().toString().equals("") ? "1" : String.valueOf(Integer.parseInt(activity.getCountTextView().getText().toString()) + 1));
        SharedPreferences preferences = activity.getSharedPreferences(CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE);
        // The badge text is saved under CartSharedPreference.sharedCount. commit() writes it
        // synchronously before returning.
        preferences.edit().putString(CartSharedPreference.sharedCount, String.valueOf(activity.getCountTextView().getText())).commit();

    }
    /**
     * The holder for category rows. Setting a click listener makes the whole row clickable, but a
     * tap on it does nothing; only the image opens the next screen.
     */
    public static class NormalViewHolder extends CategoryAdapter.ViewHolder {

        public NormalViewHolder(CategoryAdapter categoryAdapter, View view) {
            super(categoryAdapter, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
    /**
     * The holder for the single trailing row. Like normal rows, it is made clickable with a
     * listener that does nothing, and onBindViewHolder never fills it.
     */
    public static class FooterViewHolder extends CategoryAdapter.ViewHolder {

        public FooterViewHolder(CategoryAdapter categoryAdapter, View view) {
            super(categoryAdapter, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

}
