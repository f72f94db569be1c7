/*
 * Fetches the sub-categories of one category id and shows them in a RecyclerView. It also offers a
 * one-shot location lookup. The constructor builds a reusable loading dialog and calls onTakeView,
 * so the first request goes out at once: publish checks connectivity, then makeGetSubCategories
 * clears the list, bumps page_counter, posts GetSubCategoryEvent and shows the dialog. The reply
 * reaches onSendSubCategoryEvent only if the presenter is registered on the bus when it is
 * delivered; onResume registers and onPause unregisters. The handler appends the results through
 * updatUI. onResume also copies the stored cart count into the activity's counter view. setLatLng
 * is separate and only updates the latitude field.
 */
package net.valviria.AtfalZaman1.presenter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.valviria.AtfalZaman1.GetXEvents.GetSubCategoryEvent;
import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.OttoBusProvider;
import net.valviria.AtfalZaman1.SendXEvents.SendSubCategoryEvent;
import net.valviria.AtfalZaman1.adapters.SubCategoryAdapter;
import net.valviria.AtfalZaman1.cach.CartSharedPreference;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.model.SubCategories;
import net.valviria.AtfalZaman1.model.SubCategory;
import net.valviria.AtfalZaman1.view.activities.CustomTextView;
import net.valviria.AtfalZaman1.view.activities.SubCategoriesActivity;

public class SubCategoriesPresenter {
    Bus mBus = OttoBusProvider.getInstance();
    private SubCategoriesActivity view;
    private RecyclerView rv_sub_categories;
    private Throwable error;
    private ProgressBar bar;
    private CustomTextView tv_footer;
    private SubCategoryAdapter adapter;
    private boolean loading_near = true;
    private LinearLayoutManager mLayoutManager;
    /**
     * Holds every item appended by updatUI. It is emptied only by clearCats and is the list handed
     * to each new adapter.
     */
    private List<SubCategory> sub_categories = new ArrayList<>();
    /**
     * Only ever incremented, in makeGetSubCategories, so it counts requests made by this instance:
     * 1 after the first, 2 after the second.
     */
    private int page_counter = 0;
    String categoryId;
    /**
     * Written asynchronously by the location listener in setLatLng. A fix of exactly 0 is stored
     * as -1.
     */
    double latitude;
    private ProgressDialog progressDialog;

    Dialog spinner;


    public SubCategoriesPresenter(SubCategoriesActivity activity, String catIND) {
        view = activity;

        categoryId = catIND;
        progressDialog = new ProgressDialog(view);

        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);


        // Built once here and only hidden, never rebuilt, so every request reuses this dialog.
        spinner = new Dialog(view);
        spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinner.setContentView(R.layout.spinner);
        spinner.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        spinner.setTitle("");

        Display display = view.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // height / 6 happens first in integer arithmetic, e.g. 1000 px gives 166 * 2 = 332 px
        // tall.
        spinner.getWindow().setLayout(width, height / 6 * 2);

        ProgressBar pb = (ProgressBar) spinner.findViewById(R.id.progress);
        pb.getIndeterminateDrawable().setColorFilter(Color.parseColor("#a5c3d3"), PorterDuff.Mode.MULTIPLY);

        view.findViewById(R.id.tv_cart);

        // Triggers publish, so constructing the presenter already starts the first fetch.
        onTakeView(view);
    }


    private void publish() {
        // When offline, nothing is posted and the dialog is not shown; only a toast appears.
        if (Ma3allemApp.getInstance().isOnline()) {
            makeGetSubCategories();
        } else {

            Ma3allemApp.getInstance().makeToast(view.getString(R.string.noInternetConnection), view);

        }
    }

    /**
     * Empties sub_categories and binds a new adapter over it so the screen shows no rows. It
     * expects rv_sub_categories to be set whenever the list is non-empty, which holds because only
     * updatUI fills the list and it assigns the view first.
     */
    public void clearCats() {
        int data_counter = sub_categories.size();

        if (data_counter > 0) {
            for (int i = 0; i < data_counter; i++) {
                // Always removes index 0, data_counter times. Example: 3 items means three
                // removals, each taking the current first item.
                sub_categories.remove(0);
            }


            mLayoutManager = new LinearLayoutManager(view);
            adapter = new SubCategoryAdapter(view, sub_categories, view);
            rv_sub_categories.setHasFixedSize(true);
            rv_sub_categories.setLayoutManager(mLayoutManager);
            rv_sub_categories.setAdapter(adapter);
        }
    }

    public void makeGetSubCategories() {

        // rv_sub_categories is null until the first updatUI, so the first request skips clearing.
        if (rv_sub_categories != null) {
            clearCats();
        }
        // Incremented before posting, so page_counter is at least 1 by the time this request's
        // reply is handled.
        page_counter++;
        bar = (ProgressBar) view.findViewById(R.id.main_progress);
        progressDialog = new ProgressDialog(view);

        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Posting and showing run on the UI thread since the dialog must be shown there.
        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBus.post(new GetSubCategoryEvent(categoryId));
                spinner.show();
            }
        });


    }

    public void onPause() {
        mBus.unregister(this);
    }

    public void onResume() {

        // Shows the cart count stored in CartSharedPreference. An absent count yields "", which
        // leaves the counter text blank.
        CustomTextView countNotifTextView = (CustomTextView) view.getCountTextView();
        SharedPreferences cartPreferences = view.getSharedPreferences(CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE);
        String cartCount = cartPreferences.getString(CartSharedPreference.sharedCount, "");
        countNotifTextView.setText(cartCount);

        mBus.register(this);

    }

    @Subscribe
    public void onSendSubCategoryEvent(SendSubCategoryEvent event) {
        // The main progress bar is hidden as INVISIBLE, which keeps its layout space, once any
        // reply arrives.
        bar = (ProgressBar) view.findViewById(R.id.main_progress);
        SubCategories subCategories = event.getSubCategories();
        spinner.hide();
        bar.setVisibility(View.INVISIBLE);
        updatUI(subCategories.getResult());
    }

    /**
     * Requests one location fix. If permission is missing, only the permission request is raised,
     * and no fix is attempted in this call.
     */
    public void setLatLng() {
        if (ContextCompat.checkSelfPermission(view,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 identifies this permission request in the activity's
            // permission-result callback.
            ActivityCompat.requestPermissions(view,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
            return;
        }

        // request a single location update
        LocationListener locationListener = new LocationListener() {
            @Override
            public void onLocationChanged
                    (Location location) {
                // Called when a new location is found.
                latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // A latitude of exactly 0.0 is stored as -1, so 0 never appears in the field after
                // a fix.
                if (latitude == 0) {
                    latitude = -1;
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                Log.d("Status Changed", String.valueOf(status));
            }

            @Override
            public void onProviderEnabled(String provider) {
                Log.d("Provider Enabled", provider);
            }

            @Override
            public void onProviderDisabled(String provider) {
                Log.d("Provider Disabled", provider);
            }

        };

        // The Criteria only steer which provider the LocationManager picks for the single update.
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setSpeedRequired(false);
        criteria.setCostAllowed(true);
        criteria.setHorizontalAccuracy(Criteria.ACCURACY_HIGH);
        criteria.setVerticalAccuracy(Criteria.ACCURACY_HIGH);

        LocationManager locationManager = (LocationManager)
                Ma3allemApp.context.getSystemService(Context.LOCATION_SERVICE);
        // A null Looper means the callback is delivered on the calling thread's looper, so this
        // method must be called from a thread that has one, such as the UI thread.
        locationManager.requestSingleUpdate(criteria, locationListener, null);
    }


    /**
     * Each call rebinds the activity and starts a fresh fetch through publish.
     */
    public void onTakeView(SubCategoriesActivity activity) {
        view = activity;
        publish();
    }

    /**
     * Appends the received items to sub_categories and rebinds a new adapter over the whole list.
     * Example: on the first reply page_counter is 1, so the old child views are removed before
     * binding. On later replies the list was already cleared by makeGetSubCategories, so only the
     * new items remain.
     */
    public void updatUI(List<SubCategory> sub_categories1) {
        rv_sub_categories = (RecyclerView) view.findViewById(R.id.rv_sub_categories);

        // page_counter is 0 only if a reply arrives before this instance made any request.
        if (page_counter == 0 && sub_categories.size() > 0)
            rv_sub_categories.removeAllViews();

        for (int i = 0; i < sub_categories1.size(); i++) {
            sub_categories.add(sub_categories1.get(i));
        }
        mLayoutManager = new LinearLayoutManager(view);
        if (page_counter == 1) {
            rv_sub_categories.removeAllViews();
        }
        // A new adapter over the accumulated list replaces the old one on every update.
        adapter = new SubCategoryAdapter(view, sub_categories, view);
        rv_sub_categories.setHasFixedSize(true);
        rv_sub_categories.setLayoutManager(mLayoutManager);
        rv_sub_categories.setAdapter(adapter);

    }
}
