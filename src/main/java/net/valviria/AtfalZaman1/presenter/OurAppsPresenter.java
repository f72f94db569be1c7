/*
 * Shows the list of favorites for the stored user, reloading it every time the screen resumes.
 * onResume registers on the shared Otto bus, rebuilds the spinner dialog and posts a
 * GetFavoriteEvent with the id saved under "id" in the "user" preferences. The SendFavoriteEvent
 * reply lands in onSendFavoriteEvent, which chooses between the rv_ourrest list and the tv_msg
 * message, hides the spinner and binds a new FavoriteAdapter. Replies are handled only between
 * onResume and onPause, while this presenter is registered.
 */
package net.valviria.AtfalZaman1.presenter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

import net.valviria.AtfalZaman1.GetXEvents.GetFavoriteEvent;
import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.OttoBusProvider;
import net.valviria.AtfalZaman1.SendXEvents.SendFavoriteEvent;
import net.valviria.AtfalZaman1.adapters.FavoriteAdapter;
import net.valviria.AtfalZaman1.model.Favorite;
import net.valviria.AtfalZaman1.view.activities.CustomTextView;
import net.valviria.AtfalZaman1.view.activities.OurAppsActivity;

public class OurAppsPresenter {
    Bus mBus;
    OurAppsActivity view;
    Dialog spinner;
    private Throwable error;
    private RecyclerView rv_rest;
    private int observable_num;
    private FavoriteAdapter adapter;
    private ProgressDialog progressDialog;

    public OurAppsPresenter(OurAppsActivity view) {
        mBus = OttoBusProvider.getInstance();
        this.view = view;
        // This dialog is overwritten by the one built in onResume.
        progressDialog = new ProgressDialog(view);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    private void publish() {

    }

    public void onPause() {
        // Stops delivery of SendFavoriteEvent while the screen is paused.
        mBus.unregister(this);
    }

    public void onResume() {
        mBus.register(this);
        progressDialog = new ProgressDialog(view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);


        // A fresh spinner on every resume, full width and 2 * (height / 6) tall: a 1280-pixel
        // height gives 2 * 213 = 426.
        spinner = new Dialog(view);
        spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinner.setContentView(R.layout.progress_bar);
        spinner.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        spinner.setTitle("");
        Display display = view.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        spinner.getWindow().setLayout(width, 2 * (height / 6));
        ProgressBar progressBar = spinner.findViewById(R.id.progress_bar);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e9be6f"), PorterDuff.Mode.MULTIPLY);
        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reads the id that the sign-in screen stores under "user"/"id"; an empty string
                // is used when none is saved.
                String id = view.getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", "");
                mBus.post(new GetFavoriteEvent(id));
                spinner.show();
            }
        });
    }

    @Subscribe
    public void onSendFavoriteEvent(SendFavoriteEvent sendFavoriteEvent) {
        CustomTextView tv_msg;
        // Zero favorites hides the list and shows the message view instead; otherwise the list is
        // shown and the message hidden.
        if (sendFavoriteEvent.getFavorite().size() == 0) {
            rv_rest = (RecyclerView) view.findViewById(R.id.rv_ourrest);

            rv_rest.setVisibility(View.INVISIBLE);
            tv_msg = (CustomTextView) view.findViewById(R.id.tv_msg);
            tv_msg.setVisibility(View.VISIBLE);
        } else {
            rv_rest = (RecyclerView) view.findViewById(R.id.rv_ourrest);
            rv_rest.setVisibility(View.VISIBLE);
            tv_msg = (CustomTextView) view.findViewById(R.id.tv_msg);
            tv_msg.setVisibility(View.INVISIBLE);
        }
        List<Favorite> favorites = sendFavoriteEvent.getFavorite();
        for (int i = 0; i < favorites.size(); i++) {
        }
        // Hidden before binding, so the spinner disappears even when the list is empty.
        spinner.hide();
        rv_rest = (RecyclerView) view.findViewById(R.id.rv_ourrest);
        // Each reply gets its own adapter, replacing rather than appending to the previously shown
        // favorites.
        adapter = new FavoriteAdapter(view, favorites, view);
        rv_rest.setHasFixedSize(true);
        rv_rest.setLayoutManager(new LinearLayoutManager(view));
        rv_rest.setAdapter(adapter);
    }

    /**
     * Replaces the activity reference used by later lookups and dialogs.
     */
    public void onTakeView(OurAppsActivity view) {
        this.view = view;
        publish();
    }
}
