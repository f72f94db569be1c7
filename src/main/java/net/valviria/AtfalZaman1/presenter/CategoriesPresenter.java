/*
 * Fetches the category list over the Otto bus and shows it in CategoriesActivity's RecyclerView.
 * The constructor builds a progress dialog and a sized spinner dialog, then calls onTakeView,
 * whose publish step either requests categories or shows a no-internet toast. makeGetCategories
 * empties the current list, bumps page_counter, and on the UI thread posts GetCategoryEvent and
 * shows the spinner; the reply reaches onSendCategoryEvent only while the presenter is registered
 * between onResume and onPause. updatUI appends the results to the shared list and binds a new
 * CategoryAdapter. setLatLng separately asks for location permission or one location update.
 */
package net.valviria.AtfalZaman1.presenter;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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

import net.valviria.AtfalZaman1.GetXEvents.GetCategoryEvent;
import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.OttoBusProvider;
import net.valviria.AtfalZaman1.SendXEvents.SendCategoryEvent;
import net.valviria.AtfalZaman1.adapters.CategoryAdapter;
import net.valviria.AtfalZaman1.cach.CartSharedPreference;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.model.Categories;
import net.valviria.AtfalZaman1.model.Category;
import net.valviria.AtfalZaman1.view.activities.CategoriesActivity;
import net.valviria.AtfalZaman1.view.activities.CustomTextView;

public class CategoriesPresenter {

    Bus mBus = OttoBusProvider.getInstance();
    private boolean loading_near = true;
    private CategoriesActivity view;
    private ProgressDialog progressDialog;
    private CategoryAdapter adapter;
    private RecyclerView rv_categories;
    /**
     * The one list every CategoryAdapter here is built on; clearCats empties it in place and
     * updatUI appends to it.
     */
    private List<Category> categories = new ArrayList<>();
    private Throwable error;
    /**
     * Written from the location callback in setLatLng; stays 0 until an update arrives.
     */
    double latitude;
    private ProgressBar bar;
    /**
     * Incremented before each request in makeGetCategories, so the first reply handled by updatUI
     * sees 1; nothing here resets it.
     */
    private int page_counter = 0; // Page counter;
    Dialog spinner;
    private CustomTextView tv_footer;
    private LinearLayoutManager mLayoutManager;

    public CategoriesPresenter(CategoriesActivity view) {


        this.view = view;
        progressDialog = new ProgressDialog(this.view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);

        spinner = new Dialog(this.view);
        spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinner.setContentView(R.layout.spinner);
        spinner.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        spinner.setTitle("");
// Set up the window for the dialog
        Display display = this.view.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;
        int width = screenWidth;


        // Integer division: a 2000-pixel screen gives 2000/6 = 333, doubled to 666, so the spinner
        // covers about a third of the height at full width.
        int height = (screenHeight / 6)*2;
        spinner.getWindow().setLayout(width, height);

        ProgressBar mProgressBar = (ProgressBar) spinner.findViewById(R.id.simpleProgressBar);
        mProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#a5c3d3"), PorterDuff.Mode.MULTIPLY);


        View swipe_container = this.view.findViewById(R.id.swipe_container);

        // Starts the first fetch as soon as the presenter is built.
        onTakeView(this.view);
    }

    private void publish() {
        // Without a connection nothing is requested and the spinner is not shown; only a toast is
        // made.
        if (Ma3allemApp.getInstance().isOnline()) {
            makeGetCategories();
        } else
            Ma3allemApp.getInstance().makeToast(view.getString(R.string.no_internet), view);
    }

    public void clearCats() {
        // The size is read once, then index 0 is removed that many times: a list of 3 takes three
        // removals and ends empty.
        int size = categories.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                categories.remove(0);
            }
            // A fresh adapter and layout manager go onto the now-empty list so old rows vanish
            // before the reply arrives; an already empty list skips this.
            mLayoutManager = new LinearLayoutManager(view);

            adapter = new CategoryAdapter(view, categories, view);
            rv_categories.setHasFixedSize(true);
            rv_categories.setLayoutManager(mLayoutManager);
            rv_categories.setAdapter(adapter);

        }
    }

    public void makeGetCategories() {
        System.out.println("ret now request categories");
        // rv_categories is first looked up in updatUI, so until a reply has been shown the
        // clearing step is skipped.
        if (rv_categories != null)
            clearCats();
        page_counter++;
        bar = (ProgressBar) view.findViewById(R.id.progress_bar);

        progressDialog = new ProgressDialog(view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);

        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted on the UI thread together with spinner.show(), so the spinner is visible
                // until onSendCategoryEvent hides it.
                mBus.post(new GetCategoryEvent());
                spinner.show();
            }
        });


    }

    public void onPause() {
        mBus.unregister(this);
    }

    /**
     * The cart badge shows the count saved under CartSharedPreference.sharedCount, or an empty
     * string if none was saved.
     */
    public void onResume() {
        view.getCountTextView().setText(
                view.getSharedPreferences(CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE).getString
                        (CartSharedPreference.sharedCount, ""));

        mBus.register(this);
    }

    @Subscribe

    public void onSendCategoryEvent(SendCategoryEvent event) {
        bar = (ProgressBar) view.findViewById(R.id.progress_bar);

        final Categories categories = event.getCategories();
                // The spinner and the inline progress bar are hidden before the list is rebuilt;
                // the event's categories and their result must be non-null here.
                spinner.hide();
                bar.setVisibility(View.INVISIBLE);
                updatUI(categories.getResult());


    }

    public void onTakeView(CategoriesActivity view) {
        this.view = view;
        publish();
    }

    public void setLatLng() {
        // Checked on every call; after permission is granted, setLatLng has to be called again to
        // get a location.
        if (ContextCompat.checkSelfPermission(view, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // This only shows the prompt. The user's answer arrives later in the activity's
            // permission callback, so no fix is asked for in this call.
            ActivityCompat.requestPermissions(view, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }

        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // A latitude of exactly 0 becomes -1, so the field is 0 only while no update has
                // arrived.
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

        // Asks for a coarse, low-power provider that may cost money and need not report altitude,
        // bearing or speed, while also asking for high horizontal and vertical accuracy.
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setSpeedRequired(false);
        criteria.setCostAllowed(true);
        criteria.setHorizontalAccuracy(Criteria.ACCURACY_HIGH);
        criteria.setVerticalAccuracy(Criteria.ACCURACY_HIGH);

        LocationManager manager = (LocationManager) Ma3allemApp.context.getSystemService(Context.LOCATION_SERVICE);
        // Delivers at most one update; with a null looper the listener runs on the calling
        // thread's looper.
        manager.requestSingleUpdate(criteria, listener, null);
    }

    public void updatUI(List<Category> categories_array) {





        rv_categories = (RecyclerView) view.findViewById(R.id.rv_categories);

        // This branch needs page_counter still at 0, which holds only when updatUI runs before any
        // makeGetCategories call.
        if (page_counter == 0 && categories.size() > 0)
            rv_categories.removeAllViews();
        // Appends, not replaces: with 4 stored items and 3 new ones the list holds 7, unless
        // clearCats emptied it first.
        for (int i = 0; i < categories_array.size(); i++) {
            categories.add(categories_array.get(i));
        }
        mLayoutManager = new LinearLayoutManager(view);
        // On the first fetched page (counter 1) the old child views are removed before the new
        // adapter is attached.
        if (page_counter == 1)
            rv_categories.removeAllViews();
        // Every reply builds a new adapter and layout manager over the same list, so the scroll
        // position starts over.
        adapter = new CategoryAdapter(view, categories, view);
        rv_categories.setHasFixedSize(true);
        rv_categories.setLayoutManager(mLayoutManager);
        rv_categories.setAdapter(adapter);

    }



}
