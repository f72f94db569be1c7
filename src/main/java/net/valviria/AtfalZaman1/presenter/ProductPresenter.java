/*
 * Pages a grid of products for one category. The constructor builds the spinner and calls
 * onTakeView, whose publish requests the first page when Ma3allemApp reports the device online and
 * shows a toast otherwise. makeGetProducts posts GetProductEvent(categoryId, page) and advances
 * page; each SendProductEvent reply hides the spinner, re-arms loading_near and has updatUI append
 * the results, rebuild a three-column grid and attach a scroll listener that asks for the next
 * page once the last item is in view. The first request goes out during construction, before
 * onResume registers, so that reply reaches onSendProductEvent only if it is posted after
 * registration.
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
import android.support.v7.widget.GridLayoutManager;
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

import net.valviria.AtfalZaman1.GetXEvents.GetProductEvent;
import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.OttoBusProvider;
import net.valviria.AtfalZaman1.SendXEvents.SendProductEvent;
import net.valviria.AtfalZaman1.adapters.ProductAdapter;
import net.valviria.AtfalZaman1.cach.CartSharedPreference;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.model.Product;
import net.valviria.AtfalZaman1.model.Products;
import net.valviria.AtfalZaman1.view.activities.CustomTextView;
import net.valviria.AtfalZaman1.view.activities.ProductActivity;

public class ProductPresenter {
    Bus mBus;
    private ProductActivity view;
    private RecyclerView rv_products;
    private ProductAdapter adapter;
    private ProgressDialog progressDialog;
    Dialog spinner;
    private ProgressBar bar;
    private Throwable error;

    String categoryId;
    private CustomTextView tv_footer;
    /**
     * Accumulates every received page; each new adapter is handed this same list.
     */
    private List<Product> products = new ArrayList<>();

    /**
     * Set to false by a scroll-triggered load, and back to true when that page arrives.
     */
    boolean loading_near = true;
    /**
     * Number of the next page to request; it starts at 1 and grows by one per request, so it is
     * already 2 when the first page's reply arrives.
     */
    int page = 1;
    /**
     * updatUI replaces this with a GridLayoutManager; the scroll listener reads the field at
     * scroll time, so it always measures the current manager.
     */
    LinearLayoutManager layoutManager ;
    /**
     * Stays 0 until setLatLng's listener fires, because that listener turns a 0 latitude into
     * -1.0; a value of 0 therefore means no fix has arrived.
     */
    double latitude;
    int firstVisibleItem;
    int visibleItemCount;
    int totalItemCount;

    public ProductPresenter(ProductActivity view, String categoryId) {

        mBus = OttoBusProvider.getInstance();
        this.view = view;
        this.categoryId = categoryId;
        progressDialog = new ProgressDialog(this.view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Built once per presenter and reused for every page request; sized to full width and 2 *
        // (height / 6), e.g. 2 * 320 = 640 for a 1920-pixel height.
        spinner = new Dialog(this.view);
        spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinner.setContentView(R.layout.progress_bar);
        spinner.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        spinner.setTitle("");
        Display display = this.view.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        spinner.getWindow().setLayout(width, 2 * (height / 6));
        ProgressBar progressBar = spinner.findViewById(R.id.progress_bar);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#a5c3d3"), PorterDuff.Mode.MULTIPLY);
        this.view.findViewById(R.id.rv_allproducts);
        // Triggers the first page request while the presenter is still being constructed.
        onTakeView(this.view);

    }

    private void publish() {
        // Offline, no request is posted and page is left unchanged, so a later call still asks for
        // page 1.
        if (Ma3allemApp.getInstance().isOnline()) {
            makeGetProducts();
        } else {
            Ma3allemApp.getInstance().makeToast(view.getString(R.string.not_connect), view);
        }
    }
    /**
     * Empties the list in place by removing index 0 once per element. A non-empty list implies
     * that updatUI has already run and set rv_products. page is not reset, so the next request
     * continues from the current page number.
     */
    public void clearProducts() {
        int control = products.size();
        if (control > 0) {
            for (int i = 0; i < control; i++) {
                products.remove(0);
            }
            layoutManager = new LinearLayoutManager(view);
            adapter = new ProductAdapter(view, products, view);
            rv_products.setHasFixedSize(true);
            rv_products.setLayoutManager(layoutManager);
            rv_products.setAdapter(adapter);
        }
    }
    public void makeGetProducts () {
        bar = (ProgressBar) view.findViewById(R.id.progressBar);
        progressDialog = new ProgressDialog(view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The event carries page before the increment: page 3 is requested and page then
                // becomes 4. The increment runs inside the runnable, so called off the UI thread
                // it happens only when the runnable runs.
                mBus.post(new GetProductEvent(categoryId, page));
                spinner.show();
                page++;
            }
        });
    }


    public void onPause() {
        mBus.unregister(this);
    }

    public void onResume() {
        // Shows the stored cart count, an empty string when none is saved, before registering for
        // replies.
        view.getCountTextView().setText(view.getSharedPreferences(CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE).getString(CartSharedPreference.sharedCount, ""));

        mBus.register(this);

    }

    @Subscribe
    public void onSendProductEvent(SendProductEvent sendProductEvent) {
        bar = (ProgressBar) view.findViewById(R.id.progressBar);
        Products responses = sendProductEvent.getProducts();
        spinner.hide();
        bar.setVisibility(View.INVISIBLE);
        // Re-arms paging only once a page has arrived, so scrolling cannot request another page
        // while one is pending.
        loading_near = true;
        updatUI(responses.getResult());
    }


    public void onTakeView(ProductActivity view) {
        this.view = view;
        publish();
    }
    /**
     * requestPermissions only starts the prompt, so without the permission no update is requested
     * in this call.
     */
    public void setLatLng(){
        // Asks for fine location with request code 1 and returns; the result goes to the activity,
        // and setLatLng must be called again after a grant.
        if (ContextCompat.checkSelfPermission(
                view, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted

            ActivityCompat.requestPermissions(view,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
            return;
        }





        LocationListener locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                double longitude = location.getLongitude();
                latitude = location.getLatitude();
                // A reported latitude of exactly 0 is stored as -1.0, keeping 0 to mean that no
                // fix has arrived.
                if (latitude == 0)
                    latitude = -1.0;

            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {
                Log.d("Status Changed", String.valueOf(i));
            }

            @Override
            public void onProviderEnabled(String s) {
                Log.d("Provider Enabled", s);
            }

            @Override
            public void onProviderDisabled(String s) {
                Log.d("Provider Disabled", s);
            }
        };


        // LocationManager picks a provider matching these criteria for the single update.
        Criteria locationCritera = new Criteria();
        locationCritera.setAccuracy(Criteria.ACCURACY_COARSE);
        locationCritera.setPowerRequirement(Criteria.POWER_LOW);
        locationCritera.setAltitudeRequired(false);
        locationCritera.setBearingRequired(false);
        locationCritera.setSpeedRequired(false);
        locationCritera.setCostAllowed(true);
        locationCritera.setHorizontalAccuracy(Criteria.ACCURACY_HIGH);
        locationCritera.setVerticalAccuracy(Criteria.ACCURACY_HIGH);


        LocationManager locationManager= (LocationManager) Ma3allemApp.context.getSystemService(Context.LOCATION_SERVICE);
        // A null Looper makes the callback run on the calling thread, which therefore needs a
        // Looper, such as the main thread.
        locationManager.requestSingleUpdate(locationCritera,locationListener,null);
    }
    /**
     * Appends the new items, then rebuilds the grid and adapter over the whole accumulated list.
     */
    public void updatUI(List<Product> products_new) {
        rv_products = (RecyclerView) view.findViewById(R.id.rv_allproducts);
        if (page == 0 && products.size() > 0)
            rv_products.removeAllViews();
        for (int i=0;i<products_new.size();i++){
            products.add(products_new.get(i));
        }
        // GridLayoutManager extends LinearLayoutManager, so the field's type still fits and
        // findFirstVisibleItemPosition works.
        layoutManager = new GridLayoutManager(view,3);
        if (page==1)
            rv_products.removeAllViews();
        adapter = new ProductAdapter(view, products, view);


        rv_products.setHasFixedSize(true);
        rv_products.setLayoutManager(layoutManager);
        rv_products.setAdapter(adapter);
        // Each received page adds another listener. The first one that sees the end clears
        // loading_near before loading, so the others take the else branch in the same scroll and
        // no duplicate request is sent.
        rv_products.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                System.out.println("ret dy !");
                // Only downward scrolls (positive dy) can start a load.
                if (dy > 0) {// check for scroll down
                    System.out.println("ret dy 2 !");
                    visibleItemCount =  layoutManager.getChildCount();
                    totalItemCount =  layoutManager.getItemCount();
                    firstVisibleItem =  layoutManager.findFirstVisibleItemPosition();
                    System.out.println("ret counts vis-total-past : " + visibleItemCount + " " + totalItemCount + " " + firstVisibleItem);
                    if (loading_near) {
                        // True when the last item is on screen: with 9 children starting at
                        // position 21 of 30 items, 9 + 21 = 30 >= 30 and the next page is
                        // requested.
                        if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                            loading_near = false;
                            System.out.println("ret Last Near !");
                            makeGetProducts();

                        }
                    } else {
                        Ma3allemApp.near_visible=1;
                        System.out.println("ret not loading Near !");
                    }
                }
            }
        });
    }
}
