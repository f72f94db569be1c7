/*
 * Loads product lists for the home screen over an Otto event bus and shows each category in its
 * own RecyclerView. A makeGetX call empties that category's list once its RecyclerView has been
 * bound, posts a request event on the UI thread and shows one shared spinner dialog. The matching
 * @Subscribe onSendRestevent overload hides the spinner and the category's progress bar, then
 * hands the rows to updatUI with a numeric type code; updatUI appends them to the category's list
 * and binds a fresh adapter. Replies arrive only between onResume, which registers the presenter
 * on the bus, and onPause, which unregisters it. For most categories the page counters, written by
 * makeGetX and by replies for other categories, decide when updatUI removes a RecyclerView's child
 * views.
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

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.GetXEvents.GetBirdsEvent;
import net.valviria.AtfalZaman1.GetXEvents.GetFarghalyEvent;
import net.valviria.AtfalZaman1.GetXEvents.GetFruitEvent;
import net.valviria.AtfalZaman1.GetXEvents.GetGomlaEvent;
import net.valviria.AtfalZaman1.GetXEvents.GetMeatEvent;
import net.valviria.AtfalZaman1.GetXEvents.GetNawashefEvent;
import net.valviria.AtfalZaman1.GetXEvents.GetPicklesEvent;
import net.valviria.AtfalZaman1.GetXEvents.GetRestOffersEvent;
import net.valviria.AtfalZaman1.GetXEvents.GetVegetablesEvent;
import net.valviria.AtfalZaman1.GetXEvents.GetVegetablesReadyEvent;
import net.valviria.AtfalZaman1.GetXEvents.GetYamishEvent;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.OttoBusProvider;
import net.valviria.AtfalZaman1.SendXEvents.SendBirdsEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendFarghalyEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendFruitsEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendGomlaEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendMeatEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendNawashefEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendOffersEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendPicklesEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendRestsEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendVegetablesEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendVegetablesReadyEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendYamishEvent;
import net.valviria.AtfalZaman1.adapters.HomeRestsAdapter;
import net.valviria.AtfalZaman1.cach.CartSharedPreference;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.model.Rest;
import net.valviria.AtfalZaman1.view.activities.CustomTextView;
import net.valviria.AtfalZaman1.view.activities.HomeActivity;

/**
 * Holds one backing list and one RecyclerView per category, plus the counters and the spinner that
 * link each request to its reply.
 */
public class HomeRestsPresenter {

    /**
     * Shared bus from OttoBusProvider; makeGetX methods post request events on it, and the
     * onSendRestevent overloads receive replies only while this object is registered.
     */
    Bus mBus;
    private Throwable error;
    private boolean loading_offer = true;
    private boolean loading_new = true;
    private boolean loading_near = true;

    /**
     * Per-category request counters, incremented in makeGetX and read by updatUI. updatUI resets
     * page_near_counter, page_new_counter and page_offer_counter to 0 when replies for other
     * categories arrive; no method in this class resets the other counters, so they only grow.
     */
    private int page_new_counter = 0;
    private int page_offer_counter = 0;
    private int page_near_counter = 0;
    private int page_chickens_counter = 0;
    private int page_gomla_counter = 0;
    private int page_yamish_counter = 0;
    private int page_vegetabales_ready_counter = 0;
    private int page_pickles_counter = 0;
    private int page_fharghaly_counter = 0;
    private int page_meat_counter = 0;
    private int page_birds_counter = 0;
    private int page_nawashef_counter = 0;


    private ProgressDialog progressDialog;
    private ProgressBar bar;
    private CustomTextView tv_footer;
    /**
     * Single dialog shared by every category: each makeGetX shows it and each reply handler hides
     * it, so with two requests in flight the first reply hides it while the second is still
     * pending.
     */
    Dialog spinner;
    /**
     * Both fields hold only the most recently created instance. Each bind creates new ones, so
     * neither field is tied to a particular RecyclerView.
     */
    private HomeRestsAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * These stay null until updatUI looks them up on the first reply for their category. makeGetX
     * relies on that null check to skip clearX before anything has been bound.
     */
    private RecyclerView rv_offers, rv_fruits,rv_vegetables;
    private RecyclerView rv_fharghaly, rv_yamish, rv_gomla, rv_vegetables_ready, rv_pickles, rv_meat, rv_birds, rv_nawashef;


    /**
     * One backing list per category. These list objects are never replaced: clearX empties them in
     * place and updatUI appends to them, so every adapter built here receives the same list object
     * for its category.
     */
    private List<Rest> fruits = new ArrayList<>();
    private List<Rest> offers = new ArrayList<>();
    private List<Rest> vegetables = new ArrayList<>();
    private List<Rest> gomla = new ArrayList<>();
    private List<Rest> yamish = new ArrayList<>();
    private List<Rest> fharghaly = new ArrayList<>();
    private List<Rest> vegetables_ready = new ArrayList<>();
    private List<Rest> pickles = new ArrayList<>();
    private List<Rest> meat = new ArrayList<>();
    private List<Rest> birds = new ArrayList<>();
    private List<Rest> nawashef = new ArrayList<>();


    private HomeActivity view;
    /**
     * Written asynchronously by the listener in setLatLng. A fix that reports exactly 0.0 is
     * stored as -1.0, so a value of 0.0 means no fix has arrived yet.
     */
    double latitude;

    /**
     * Constructing the presenter already starts a load. onTakeView calls publish, which calls
     * makeGetOffers once the pager has laid out its pages. The reply only reaches
     * onSendRestevent(SendOffersEvent) if onResume has registered this presenter on the bus by the
     * time it is posted.
     */
    public HomeRestsPresenter(HomeActivity view) {
        // All request and reply traffic goes through this bus instance, both for posting and for
        // the register and unregister calls.
        mBus = OttoBusProvider.getInstance();
        this.view = view;
        progressDialog = new ProgressDialog(this.view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Built with no title and a transparent background, so only spinner_layout's content is
        // visible while a request runs.
        spinner = new Dialog(view);
        spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinner.setContentView(R.layout.spinner_layout);
        spinner.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        spinner.setTitle("");
        Display display = view.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        final int width = size.x;
        final int height = size.y;
        // The height is divided before it is multiplied, so it is truncated first. A 1080×1920
        // display gives 1080 by (1920/6)*2 = 640, and a height of 1000 gives 166*2 = 332 rather
        // than 333.
        spinner.getWindow().setLayout(width, (height / 6) * 2);
        ProgressBar progressBar = (ProgressBar) spinner.findViewById(R.id.progressBar);
        // MULTIPLY blends the fixed colour into the progress bar's indeterminate drawable. The
        // drawable comes from spinner_layout, so this line must follow setContentView.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#a5c3d3"), PorterDuff.Mode.MULTIPLY);
        view.findViewById(R.id.footer_tv);
        // Runs after the spinner is built, because the offers request that onTakeView schedules
        // shows that spinner.
        onTakeView(view);
    }

    private void publish() {
        // The pager adds its pages (rv_offers, pb_offers) at its first layout, so the offers request
        // waits for that.
        view.findViewById(R.id.pager).post(new Runnable() {
            public void run() {
                makeGetOffers();
            }
        });

    }


    /**
     * Empties birds in place and rebinds rv_birds to a new adapter over the emptied list, so old
     * rows disappear before the new reply arrives. An already empty list leaves the view
     * untouched. rv_birds must be non-null, which makeGetBirds checks before calling.
     */
    public void clearBirds() {
        int list_size = birds.size();
        if (list_size > 0) {
            // Each remove(0) shifts the remaining items down, so running it list_size times
            // removes everything. With 3 items, three calls leave the list empty.
            for (int i = 0; i < list_size; i++) {
                birds.remove(0);
            }
            // A new LayoutManager is needed for each bind, because one LayoutManager cannot be
            // attached to two RecyclerViews and the mLayoutManager field is shared by all
            // categories.
            mLayoutManager = new LinearLayoutManager(view);
            adapter = new HomeRestsAdapter(view, birds, view);
            rv_birds.setHasFixedSize(true);
            rv_birds.setLayoutManager(mLayoutManager);
            rv_birds.setAdapter(adapter);
        }
    }

    /**
     * Same steps as clearBirds for the fharghaly list and rv_fharghaly.
     */
    public void clearFharghaly() {
        int list_size = fharghaly.size();
        if (list_size > 0) {
            for (int i = 0; i < list_size; i++) {
                fharghaly.remove(0);
            }
            mLayoutManager = new LinearLayoutManager(view);
            adapter = new HomeRestsAdapter(view, fharghaly, view);
            rv_fharghaly.setHasFixedSize(true);
            rv_fharghaly.setLayoutManager(mLayoutManager);
            rv_fharghaly.setAdapter(adapter);
        }
    }

    /**
     * Same steps as clearBirds for fruits and rv_fruits; makeGetFruits calls it before each new
     * fruits request.
     */
    public void clearFruits() {
        int list_size = fruits.size();
        if (list_size > 0) {
            for (int i = 0; i < list_size; i++) {
                fruits.remove(0);
            }
            mLayoutManager = new LinearLayoutManager(view);
            adapter = new HomeRestsAdapter(view, fruits, view);
            rv_fruits.setHasFixedSize(true);
            rv_fruits.setLayoutManager(mLayoutManager);
            rv_fruits.setAdapter(adapter);
        }
    }

    public void clearGomla() {
        int list_size = gomla.size();
        if (list_size > 0) {
            for (int i = 0; i < list_size; i++) {
                gomla.remove(0);
            }
            mLayoutManager = new LinearLayoutManager(view);
            adapter = new HomeRestsAdapter(view, gomla, view);
            rv_gomla.setHasFixedSize(true);
            rv_gomla.setLayoutManager(mLayoutManager);
            rv_gomla.setAdapter(adapter);
        }
    }

    public void clearMeat() {
        int list_size = meat.size();
        if (list_size > 0) {
            for (int i = 0; i < list_size; i++) {
                meat.remove(0);
            }
            mLayoutManager = new LinearLayoutManager(view);
            adapter = new HomeRestsAdapter(view, meat, view);
            rv_meat.setHasFixedSize(true);
            rv_meat.setLayoutManager(mLayoutManager);
            rv_meat.setAdapter(adapter);
        }
    }

    public void clearNawashef() {
        int list_size = nawashef.size();
        if (list_size > 0) {
            for (int i = 0; i < list_size; i++) {
                nawashef.remove(0);
            }
            mLayoutManager = new LinearLayoutManager(view);
            adapter = new HomeRestsAdapter(view, nawashef, view);
            rv_nawashef.setHasFixedSize(true);
            rv_nawashef.setLayoutManager(mLayoutManager);
            rv_nawashef.setAdapter(adapter);
        }
    }

    /**
     * Same steps as clearBirds for offers. On the first offers load rv_offers is still null, so
     * makeGetOffers skips this method.
     */
    public void clearOffers() {
        int list_size = offers.size();
        if (list_size > 0) {
            for (int i = 0; i < list_size; i++) {
                offers.remove(0);
            }
            mLayoutManager = new LinearLayoutManager(view);
            adapter = new HomeRestsAdapter(view, offers, view);
            rv_offers.setHasFixedSize(true);
            rv_offers.setLayoutManager(mLayoutManager);
            rv_offers.setAdapter(adapter);
        }
    }

    public void clearPickles() {
        int list_size = pickles.size();
        if (list_size > 0) {
            for (int i = 0; i < list_size; i++) {
                pickles.remove(0);
            }
            mLayoutManager = new LinearLayoutManager(view);
            adapter = new HomeRestsAdapter(view, pickles, view);
            rv_pickles.setHasFixedSize(true);
            rv_pickles.setLayoutManager(mLayoutManager);
            rv_pickles.setAdapter(adapter);
        }
    }

    public void clearVegetables() {
        int list_size = vegetables.size();
        if (list_size > 0) {
            for (int i = 0; i < list_size; i++) {
                vegetables.remove(0);
            }
            mLayoutManager = new LinearLayoutManager(view);
            adapter = new HomeRestsAdapter(view, vegetables, view);
            rv_vegetables.setHasFixedSize(true);
            rv_vegetables.setLayoutManager(mLayoutManager);
            rv_vegetables.setAdapter(adapter);
        }
    }

    public void clearVegetablesReady() {
        int list_size = vegetables_ready.size();
        if (list_size > 0) {
            for (int i = 0; i < list_size; i++) {
                vegetables_ready.remove(0);
            }
            mLayoutManager = new LinearLayoutManager(view);
            adapter = new HomeRestsAdapter(view, vegetables_ready, view);
            rv_vegetables_ready.setHasFixedSize(true);
            rv_vegetables_ready.setLayoutManager(mLayoutManager);
            rv_vegetables_ready.setAdapter(adapter);
        }
    }

    public void clearYamish() {
        int list_size = yamish.size();
        if (list_size > 0) {
            for (int i = 0; i < list_size; i++) {
                yamish.remove(0);
            }
            mLayoutManager = new LinearLayoutManager(view);
            adapter = new HomeRestsAdapter(view, yamish, view);
            rv_yamish.setHasFixedSize(true);
            rv_yamish.setLayoutManager(mLayoutManager);
            rv_yamish.setAdapter(adapter);
        }
    }

    /**
     * Starts a birds load: it clears the previous rows if rv_birds has been bound, records
     * pb_birds in bar and posts the request. The reply is handled by
     * onSendRestevent(SendBirdsEvent), which ends in updatUI type 10.
     */
    public void makeGetBirds() {
        if (rv_birds != null) {
            clearBirds();
        }
        page_fharghaly_counter = page_fharghaly_counter + 1;
        bar = (ProgressBar) view.findViewById(R.id.pb_birds);
        progressDialog = new ProgressDialog(view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Posting and showing the dialog are done on the UI thread, because Dialog.show must run
        // there. When the caller is already on the UI thread, runOnUiThread runs the block at
        // once.
        view.runOnUiThread(new Runnable() {
            public void run() {
                // The request event carries a fixed string argument. Each category posts its own
                // event type, and that type decides which onSendRestevent overload receives the
                // reply.
                mBus.post(new GetBirdsEvent("5"));
                spinner.show();
            }
        });
    }

    /**
     * Fharghaly load. It bumps page_fharghaly_counter, which updatUI type 7 compares with 0 and 1
     * when the reply arrives.
     */
    public void makeGetFarghaly() {
        if (rv_fharghaly != null) {
            clearFharghaly();
        }
        page_fharghaly_counter = page_fharghaly_counter + 1;
        bar = (ProgressBar) view.findViewById(R.id.pb_fharghaly);
        progressDialog = new ProgressDialog(view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        view.runOnUiThread(new Runnable() {
            public void run() {
                mBus.post(new GetFarghalyEvent("12"));
                spinner.show();
            }
        });
    }

    /**
     * Fruits load. It bumps page_new_counter, which updatUI type 2 reads. The location request in
     * setLatLng completes later through its listener, and the event is posted without waiting for
     * it.
     */
    public void makeGetFruits() {
        if (rv_fruits != null) {
            clearFruits();
        }
        page_new_counter = page_new_counter + 1;
        setLatLng();
        bar = (ProgressBar) view.findViewById(R.id.pb_fruits);
        progressDialog = new ProgressDialog(view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        view.runOnUiThread(new Runnable() {
            public void run() {
                // The reply arrives as a SendFruitsEvent and goes to updatUI as type 2.
                mBus.post(new GetFruitEvent("2"));
                spinner.show();
            }
        });
    }

    /**
     * Gomla load. updatUI type 4 does not read page_gomla_counter; it clears the child views
     * whenever the reply has rows.
     */
    public void makeGetGomla() {
        if (rv_gomla != null) {
            clearGomla();
        }
        page_gomla_counter = page_gomla_counter + 1;
        bar = (ProgressBar) view.findViewById(R.id.pb_gomla);
        progressDialog = new ProgressDialog(view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        view.runOnUiThread(new Runnable() {
            public void run() {
                mBus.post(new GetGomlaEvent("4"));
                spinner.show();
            }
        });
    }

    /**
     * Meat load. It bumps page_meat_counter, which updatUI type 9 reads.
     */
    public void makeGetMeat() {
        if (rv_meat != null) {
            clearMeat();
        }
        page_meat_counter = page_meat_counter + 1;
        bar = (ProgressBar) view.findViewById(R.id.pb_meat);
        progressDialog = new ProgressDialog(view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        view.runOnUiThread(new Runnable() {
            public void run() {
                mBus.post(new GetMeatEvent("13"));
                spinner.show();
            }
        });
    }

    /**
     * Nawashef load. The reply ends in updatUI type 11, which clears views based on the reply's
     * size and not on a counter.
     */
    public void makeGetNawashef() {
        if (rv_nawashef != null) {
            clearNawashef();
        }
        page_fharghaly_counter = page_fharghaly_counter + 1;
        bar = (ProgressBar) view.findViewById(R.id.pb_nawashef);
        progressDialog = new ProgressDialog(view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        view.runOnUiThread(new Runnable() {
            public void run() {
                mBus.post(new GetNawashefEvent("16"));
                spinner.show();
            }
        });
    }

    /**
     * Offers load, also scheduled by publish for every onTakeView call. page_offer_counter goes 0
     * → 1 here, so unless another category's reply resets it first, updatUI type 3 sees 1 and
     * removes the old child views.
     */
    public void makeGetOffers() {
        if (rv_offers != null) {
            clearOffers();
        }
        page_offer_counter = page_offer_counter + 1;
        setLatLng();
        bar = (ProgressBar) view.findViewById(R.id.pb_offers);
        progressDialog = new ProgressDialog(view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        view.runOnUiThread(new Runnable() {
            public void run() {
                mBus.post(new GetRestOffersEvent("3"));
                spinner.show();
            }
        });
    }

    /**
     * Pickles load. The first call moves page_pickles_counter from 0 to 1, so updatUI type 6
     * removes child views on that reply. Later calls take it to 2 or more, where neither removal
     * branch runs and only clearPickles has emptied the view.
     */
    public void makeGetPickles() {
        if (rv_pickles != null) {
            clearPickles();
        }
        page_pickles_counter = page_pickles_counter + 1;
        bar = (ProgressBar) view.findViewById(R.id.pb_pickles);
        progressDialog = new ProgressDialog(view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        view.runOnUiThread(new Runnable() {
            public void run() {
                mBus.post(new GetPicklesEvent("11"));
                spinner.show();
            }
        });
    }

    /**
     * Vegetables load. It bumps page_near_counter for updatUI type 1 and also requests a location
     * fix.
     */
    public void makeGetVegetables() {
        if (rv_vegetables != null) {
            clearVegetables();
        }
        page_near_counter = page_near_counter + 1;
        setLatLng();
        bar = (ProgressBar) view.findViewById(R.id.pb_vegetables);
        progressDialog = new ProgressDialog(view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        view.runOnUiThread(new Runnable() {
            public void run() {
                mBus.post(new GetVegetablesEvent("1"));
                spinner.show();
            }
        });
    }

    /**
     * Vegetables-ready load. It bumps page_vegetabales_ready_counter, which updatUI type 8 reads.
     */
    public void makeGetVegetablesReady() {
        if (rv_vegetables_ready != null) {
            clearVegetablesReady();
        }
        page_vegetabales_ready_counter = page_vegetabales_ready_counter + 1;
        bar = (ProgressBar) view.findViewById(R.id.pb_vegetables_ready);
        progressDialog = new ProgressDialog(view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        view.runOnUiThread(new Runnable() {
            public void run() {
                mBus.post(new GetVegetablesReadyEvent("10"));
                spinner.show();
            }
        });
    }

    /**
     * Yamish load. It bumps page_yamish_counter, which updatUI type 5 reads.
     */
    public void makeGetYamish() {
        if (rv_yamish != null) {
            clearYamish();
        }
        page_yamish_counter = page_yamish_counter + 1;
        bar = (ProgressBar) view.findViewById(R.id.pb_yamish);
        progressDialog = new ProgressDialog(view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        view.runOnUiThread(new Runnable() {
            public void run() {
                mBus.post(new GetYamishEvent("9"));
                spinner.show();
            }
        });
    }


    /**
     * After this call, replies posted on the bus no longer reach this presenter. It must be paired
     * with onResume.
     */
    public void onPause() {
        mBus.unregister(this);
    }

    public void onResume() {
       // Shows the cart count stored under CartSharedPreference.sharedCount, or an empty string
       // when the key is absent. It runs before registering, so the text is set before any reply
       // can arrive.
       view.getCountTextView().setText(view.getSharedPreferences(CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE).getString(CartSharedPreference.sharedCount, ""));
        // Registering here makes every @Subscribe overload live, including the one for an offers
        // reply that the constructor's request may still produce.
        mBus.register(this);
    }

    /**
     * Birds reply: it looks up pb_birds again instead of trusting bar, because bar holds whichever
     * category was requested last.
     */
    @Subscribe
    public void onSendRestevent(SendBirdsEvent event) {
        bar = (ProgressBar) view.findViewById(R.id.pb_birds);
        List<Rest> result = event.getRests();
        spinner.hide();
        bar.setVisibility(View.INVISIBLE);
        // Type 10 selects the birds branch in updatUI.
        updatUI(10, result);
    }

    @Subscribe
    public void onSendRestevent(SendFarghalyEvent event) {
        bar = (ProgressBar) view.findViewById(R.id.pb_fharghaly);
        List<Rest> result = event.getRests();
        spinner.hide();
        bar.setVisibility(View.INVISIBLE);
        // Type 7 selects the fharghaly branch.
        updatUI(7, result);
    }

    @Subscribe
    public void onSendRestevent(SendFruitsEvent event) {
        bar = (ProgressBar) view.findViewById(R.id.pb_fruits);
        List<Rest> result = event.getRests();
        spinner.hide();
        bar.setVisibility(View.INVISIBLE);
        // Type 2 selects the fruits branch, one of the two branches that show no toast for an
        // empty reply.
        updatUI(2, result);
    }

    @Subscribe
    public void onSendRestevent(SendGomlaEvent event) {
        bar = (ProgressBar) view.findViewById(R.id.pb_gomla);
        List<Rest> result = event.getRests();
        spinner.hide();
        bar.setVisibility(View.INVISIBLE);
        // Type 4 selects the gomla branch.
        updatUI(4, result);
    }

    @Subscribe
    public void onSendRestevent(SendMeatEvent event) {
        bar = (ProgressBar) view.findViewById(R.id.pb_meat);
        List<Rest> result = event.getRests();
        spinner.hide();
        bar.setVisibility(View.INVISIBLE);
        // Type 9 selects the meat branch.
        updatUI(9, result);
    }

    @Subscribe
    public void onSendRestevent(SendNawashefEvent event) {
        bar = (ProgressBar) view.findViewById(R.id.pb_nawashef);
        List<Rest> result = event.getRests();
        spinner.hide();
        bar.setVisibility(View.INVISIBLE);
        // Type 11 selects the nawashef branch.
        updatUI(11, result);
    }

    @Subscribe
    public void onSendRestevent(SendOffersEvent event) {
        bar = (ProgressBar) view.findViewById(R.id.pb_offers);
        List<Rest> result = event.getRests();
        spinner.hide();
        bar.setVisibility(View.INVISIBLE);
        // Type 3 selects the offers branch, which resets page_near_counter and page_new_counter.
        updatUI(3, result);
    }

    @Subscribe
    public void onSendRestevent(SendPicklesEvent event) {
        bar = (ProgressBar) view.findViewById(R.id.pb_pickles);
        List<Rest> result = event.getRests();
        spinner.hide();
        bar.setVisibility(View.INVISIBLE);
        // Type 6 selects the pickles branch.
        updatUI(6, result);
    }

    /**
     * This reply type only hides the spinner; its rows are not added to any list or view.
     */
    @Subscribe
    public void onSendRestevent(SendRestsEvent event) {
        List<Rest> result = event.getRests();
        for (int i = 0; i < result.size(); i++) {
        }
        spinner.hide();
    }

    @Subscribe
    public void onSendRestevent(SendVegetablesEvent event) {
        bar = (ProgressBar) view.findViewById(R.id.pb_vegetables);
        List<Rest> result = event.getRests();
        spinner.hide();
        bar.setVisibility(View.INVISIBLE);
        // Type 1 selects the vegetables branch, which resets page_offer_counter and
        // page_new_counter.
        updatUI(1, result);
    }

    @Subscribe
    public void onSendRestevent(SendVegetablesReadyEvent event) {
        bar = (ProgressBar) view.findViewById(R.id.pb_vegetables_ready);
        List<Rest> result = event.getRests();
        spinner.hide();
        bar.setVisibility(View.INVISIBLE);
        // Type 8 selects the vegetables-ready branch.
        updatUI(8, result);
    }

    @Subscribe
    public void onSendRestevent(SendYamishEvent event) {
        bar = (ProgressBar) view.findViewById(R.id.pb_yamish);
        List<Rest> result = event.getRests();
        spinner.hide();
        bar.setVisibility(View.INVISIBLE);
        // Type 5 selects the yamish branch.
        updatUI(5, result);
    }

    /**
     * Rebinds the activity and starts the offers load through publish. Every call therefore
     * clears and re-requests offers.
     */
    public void onTakeView(HomeActivity view) {
        this.view = view;
        publish();
    }


    /**
     * Requests a single location fix and stores its latitude. requestPermissions returns
     * immediately and its answer arrives later through the activity, so without the permission
     * no fix is requested here; the activity asks again once the user grants it.
     */
    public void setLatLng() {
        if (ContextCompat.checkSelfPermission(view, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(view,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        final LocationListener locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(android.location.Location location) {
                // Runs once, when the single update arrives, on the thread that called
                // requestSingleUpdate, since the looper argument is null.
                latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // Maps a real 0.0 reading to -1.0 so it is distinguishable from the field's unset
                // value.
                if (latitude == 0.0)
                    latitude = -1.0;
            }

            @Override
            public void onProviderEnabled(String provider) {
                Log.d("Provider Enabled", provider);
            }

            @Override
            public void onProviderDisabled(String provider) {
                Log.d("Provider Disabled", provider);
            }

            @Override
            public void onStatusChanged(String provider, int status,
                                        Bundle extras) {
                Log.d("Status Changed", String.valueOf(status));
            }
        };
        // Coarse, low-power criteria with no altitude, bearing or speed. The LocationManager uses
        // them to pick a provider for the one-time fix.
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setSpeedRequired(false);
        criteria.setCostAllowed(true);
        criteria.setHorizontalAccuracy(Criteria.ACCURACY_HIGH);
        criteria.setVerticalAccuracy(Criteria.ACCURACY_HIGH);
        // Uses the application context held by Ma3allemApp rather than the activity for the system
        // service; the permission check above still uses the activity.
        LocationManager locationManager = (LocationManager) Ma3allemApp.context
                .getSystemService(Context.LOCATION_SERVICE);
        locationManager.requestSingleUpdate(criteria, locationListener, null);

    }

    /**
     * Appends a reply's rows to the category chosen by type: 1 vegetables, 2 fruits, 3 offers, 4
     * gomla, 5 yamish, 6 pickles, 7 fharghaly, 8 vegetables_ready, 9 meat, 10 birds, 11 nawashef.
     * Any other value does nothing. Each branch looks up its RecyclerView, which sets the field
     * that makeGetX later checks, appends every row, then binds a new LayoutManager and adapter
     * over the whole list. Null rows are kept.
     */
    public void updatUI(int type, List<Rest> result) {
        // Replies for vegetables reset the offers and fruits counters, so those categories' next
        // replies may see 0 and take their first removal branch.
        if (type == 1) {
            page_offer_counter=0;
            page_new_counter=0;
            rv_vegetables = (RecyclerView) view.findViewById(R.id.rv_vegetables);
            // This branch runs only when the list already held rows and page_near_counter is 0.
            // That happens when makeGetVegetables was called but a fruits or other reply reset the
            // counter before this reply came back.
            if (page_near_counter == 0) {
                if (vegetables.size() > 0) {
                    rv_vegetables.removeAllViews();
                }
            }
            for (int i = 0; i < result.size(); i++) {
                vegetables.add(result.get(i));
            }
            mLayoutManager = new LinearLayoutManager(view);
            rv_vegetables.setVisibility(View.VISIBLE);
            // After exactly one vegetables request since the last reset, the counter is 1 and the
            // old child views are removed. A second request without a reset makes it 2, and
            // neither branch runs.
            if (page_near_counter == 1) {
                rv_vegetables.removeAllViews();
            }
            adapter = new HomeRestsAdapter(view, vegetables, view);
            rv_vegetables.setHasFixedSize(true);
            rv_vegetables.setLayoutManager(mLayoutManager);
            rv_vegetables.setAdapter(adapter);

        } else if (type == 2) {
            page_offer_counter=0;
            page_near_counter=0;
            rv_fruits = (RecyclerView) view.findViewById(R.id.rv_fruits);
            if (page_new_counter == 0) {
                if (fruits.size() > 0) {
                    rv_fruits.removeAllViews();
                }
            }
            for (int i = 0; i < result.size(); i++) {
                fruits.add(result.get(i));
            }
            mLayoutManager = new LinearLayoutManager(view);
            rv_fruits.setVisibility(View.VISIBLE);
            if (page_new_counter == 1) {
                rv_fruits.removeAllViews();
            }
            adapter = new HomeRestsAdapter(view, fruits, view);
            rv_fruits.setHasFixedSize(true);
            rv_fruits.setLayoutManager(mLayoutManager);
            rv_fruits.setAdapter(adapter);
        } else if (type == 3) {
            // Categories 3 to 11 show a short toast when the reply has no rows, and they still
            // rebind so the RecyclerView becomes visible and empty.
            if (result.size() == 0) {
                Ma3allemApp.getInstance().makeToastShort("لا توجد منتجات حاليا", view);
            }
            page_near_counter=0;
            page_new_counter=0;
            rv_offers = (RecyclerView) view.findViewById(R.id.rv_offers);
            // Example: makeGetOffers sets page_offer_counter to 1, and a fruits reply then arrives
            // first and resets it to 0. The offers reply then sees 0 and, if offers already had
            // rows, removes the child views here.
            if (page_offer_counter == 0) {
                if (offers.size() > 0) {
                    rv_offers.removeAllViews();
                }
            }
            for (int i = 0; i < result.size(); i++) {
                offers.add(result.get(i));
            }
            mLayoutManager = new LinearLayoutManager(view);
            rv_offers.setVisibility(View.VISIBLE);
            if (page_offer_counter == 1) {
                rv_offers.removeAllViews();
            }
            adapter = new HomeRestsAdapter(view, offers, view);
            rv_offers.setHasFixedSize(true);
            rv_offers.setLayoutManager(mLayoutManager);
            rv_offers.setAdapter(adapter);
        } else if (type == 4) {
            if (result.size() == 0) {
                Ma3allemApp.getInstance().makeToastShort("لا توجد منتجات حاليا", view);
            }
            page_near_counter=0;
            page_new_counter=0;
            rv_gomla = (RecyclerView) view.findViewById(R.id.rv_gomla);
            // Unlike the counter-based branches, gomla removes child views whenever the reply has
            // rows, whatever page_gomla_counter holds.
            if (result.size() > 0) {
                rv_gomla.removeAllViews();
            }
            for (int i = 0; i < result.size(); i++) {
                gomla.add(result.get(i));
            }
            mLayoutManager = new LinearLayoutManager(view);
            rv_gomla.setVisibility(View.VISIBLE);
            adapter = new HomeRestsAdapter(view, gomla, view);
            rv_gomla.setHasFixedSize(true);
            rv_gomla.setLayoutManager(mLayoutManager);
            rv_gomla.setAdapter(adapter);
        } else if (type == 5) {
            if (result.size() == 0) {
                Ma3allemApp.getInstance().makeToastShort("لا توجد منتجات حاليا", view);
            }
            page_near_counter=0;
            page_new_counter=0;
            rv_yamish = (RecyclerView) view.findViewById(R.id.rv_yamish);
            // Yamish, pickles, fharghaly, vegetables-ready and meat use their own counters, and
            // those counters are never reset. The == 0 check can only be true before any request
            // for that category, while == 1 matches only the reply to the first request.
            if (page_yamish_counter == 0) {
                if (result.size() > 0) {
                    rv_yamish.removeAllViews();
                }
            }
            for (int i = 0; i < result.size(); i++) {
                yamish.add(result.get(i));
            }
            mLayoutManager = new LinearLayoutManager(view);
            rv_yamish.setVisibility(View.VISIBLE);
            if (page_yamish_counter == 1) {
                rv_yamish.removeAllViews();
            }
            adapter = new HomeRestsAdapter(view, yamish, view);
            rv_yamish.setHasFixedSize(true);
            rv_yamish.setLayoutManager(mLayoutManager);
            rv_yamish.setAdapter(adapter);
        } else if (type == 6) {
            if (result.size() == 0) {
                Ma3allemApp.getInstance().makeToastShort("لا توجد منتجات حاليا", view);
            }
            page_near_counter=0;
            page_new_counter=0;
            rv_pickles = (RecyclerView) view.findViewById(R.id.rv_pickles);
            if (page_pickles_counter == 0) {
                if (result.size() > 0) {
                    rv_pickles.removeAllViews();
                }
            }
            for (int i = 0; i < result.size(); i++) {
                pickles.add(result.get(i));
            }
            mLayoutManager = new LinearLayoutManager(view);
            rv_pickles.setVisibility(View.VISIBLE);
            if (page_pickles_counter == 1) {
                rv_pickles.removeAllViews();
            }
            adapter = new HomeRestsAdapter(view, pickles, view);
            rv_pickles.setHasFixedSize(true);
            rv_pickles.setLayoutManager(mLayoutManager);
            rv_pickles.setAdapter(adapter);

        } else if (type == 7) {
            if (result.size() == 0) {
                Ma3allemApp.getInstance().makeToastShort("لا توجد منتجات حاليا", view);
            }
            page_near_counter=0;
            page_new_counter=0;
            rv_fharghaly = (RecyclerView) view.findViewById(R.id.rv_fharghaly);
            // page_fharghaly_counter is also incremented by makeGetBirds and makeGetNawashef, so
            // after those calls this branch can see 2 or more even on the first fharghaly reply.
            if (page_fharghaly_counter == 0) {
                if (result.size() > 0) {
                    rv_fharghaly.removeAllViews();
                }
            }
            for (int i = 0; i < result.size(); i++) {
                fharghaly.add(result.get(i));
            }
            mLayoutManager = new LinearLayoutManager(view);
            rv_fharghaly.setVisibility(View.VISIBLE);
            if (page_fharghaly_counter == 1) {
                rv_fharghaly.removeAllViews();
            }
            adapter = new HomeRestsAdapter(view, fharghaly, view);
            rv_fharghaly.setHasFixedSize(true);
            rv_fharghaly.setLayoutManager(mLayoutManager);
            rv_fharghaly.setAdapter(adapter);
        } else if (type == 8) {
            if (result.size() == 0) {
                Ma3allemApp.getInstance().makeToastShort("لا توجد منتجات حاليا", view);
            }
            page_near_counter=0;
            page_new_counter=0;
            rv_vegetables_ready = (RecyclerView) view.findViewById(R.id.rv_vegetables_ready);
            if (page_vegetabales_ready_counter == 0) {
                if (result.size() > 0) {
                    rv_vegetables_ready.removeAllViews();
                }
            }
            for (int i = 0; i < result.size(); i++) {
                vegetables_ready.add(result.get(i));
            }
            mLayoutManager = new LinearLayoutManager(view);
            rv_vegetables_ready.setVisibility(View.VISIBLE);
            if (page_vegetabales_ready_counter == 1) {
                rv_vegetables_ready.removeAllViews();
            }
            adapter = new HomeRestsAdapter(view, vegetables_ready, view);
            rv_vegetables_ready.setHasFixedSize(true);
            rv_vegetables_ready.setLayoutManager(mLayoutManager);
            rv_vegetables_ready.setAdapter(adapter);
        } else if (type == 9) {
            if (result.size() == 0) {
                Ma3allemApp.getInstance().makeToastShort("لا توجد منتجات حاليا", view);
            }
            page_near_counter=0;
            page_new_counter=0;
            rv_meat = (RecyclerView) view.findViewById(R.id.rv_meat);
            if (page_meat_counter == 0) {
                if (result.size() > 0) {
                    rv_meat.removeAllViews();
                }
            }
            for (int i = 0; i < result.size(); i++) {
                meat.add(result.get(i));
            }
            mLayoutManager = new LinearLayoutManager(view);
            rv_meat.setVisibility(View.VISIBLE);
            if (page_meat_counter == 1) {
                rv_meat.removeAllViews();
            }
            adapter = new HomeRestsAdapter(view, meat, view);
            rv_meat.setHasFixedSize(true);
            rv_meat.setLayoutManager(mLayoutManager);
            rv_meat.setAdapter(adapter);
        } else if (type == 10) {
            if (result.size() == 0) {
                Ma3allemApp.getInstance().makeToastShort("لا توجد منتجات حاليا", view);
            }
            page_near_counter=0;
            page_new_counter=0;
            rv_birds = (RecyclerView) view.findViewById(R.id.rv_birds);
            // Birds clears child views on any non-empty reply, as gomla does.
            if (result.size() > 0) {
                rv_birds.removeAllViews();
            }
            for (int i = 0; i < result.size(); i++) {
                birds.add(result.get(i));
            }
            mLayoutManager = new LinearLayoutManager(view);
            rv_birds.setVisibility(View.VISIBLE);
            adapter = new HomeRestsAdapter(view, birds, view);
            rv_birds.setHasFixedSize(true);
            rv_birds.setLayoutManager(mLayoutManager);
            rv_birds.setAdapter(adapter);
        } else if (type == 11) {
            if (result.size() == 0) {
                Ma3allemApp.getInstance().makeToastShort("لا توجد منتجات حاليا", view);
            }
            page_near_counter=0;
            page_new_counter=0;
            rv_nawashef = (RecyclerView) view.findViewById(R.id.rv_nawashef);
            // Nawashef follows the same size-based rule as gomla and birds.
            if (result.size() > 0) {
                rv_nawashef.removeAllViews();
            }
            for (int i = 0; i < result.size(); i++) {
                nawashef.add(result.get(i));
            }
            mLayoutManager = new LinearLayoutManager(view);
            rv_nawashef.setVisibility(View.VISIBLE);
            // Each bind gets a fresh adapter and LayoutManager, because the shared fields may
            // still hold instances bound to another category's RecyclerView.
            adapter = new HomeRestsAdapter(view, nawashef, view);
            rv_nawashef.setHasFixedSize(true);
            rv_nawashef.setLayoutManager(mLayoutManager);
            rv_nawashef.setAdapter(adapter);
        }
    }

}
