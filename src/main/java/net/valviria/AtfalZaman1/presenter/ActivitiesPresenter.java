/*
 * Loads and shows the orders tied to the stored user token for ActivitiesActivity through the
 * shared Otto bus. onResume registers this presenter, builds a full-width spinner dialog, then on
 * the UI thread posts a GetOrderEvent carrying the token and shows the spinner. The reply arrives
 * as a SendOrderEvent in onSendOrderEvent, which swaps between the order list and the empty-state
 * label, hides the spinner and binds a fresh OrderAdapter. onPause undoes the registration, so
 * replies are handled only between onResume and onPause.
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

import net.valviria.AtfalZaman1.GetXEvents.GetOrderEvent;
import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.OttoBusProvider;
import net.valviria.AtfalZaman1.SendXEvents.SendOrderEvent;
import net.valviria.AtfalZaman1.adapters.OrderAdapter;
import net.valviria.AtfalZaman1.cach.SharedUser;
import net.valviria.AtfalZaman1.model.MyOrders;
import net.valviria.AtfalZaman1.view.activities.ActivitiesActivity;
import net.valviria.AtfalZaman1.view.activities.CustomTextView;

public class ActivitiesPresenter {

    /**
     * Bus that carries GetOrderEvent out and SendOrderEvent back to this presenter.
     */
    Bus mBus = OttoBusProvider.getInstance();
    ActivitiesActivity view;
    private ProgressDialog progressDialog;
    private OrderAdapter adapter;
    private Throwable error;
    /**
     * Created anew in every onResume and dismissed in onPause, so it is null until the first
     * onResume.
     */
    Dialog spinner;
    private int observable_num;
    private RecyclerView rv_rest;
    public ActivitiesPresenter(ActivitiesActivity view) {

        this.view = view;
        progressDialog = new ProgressDialog(this.view);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);

    }

    private void publish() {




    }

    /**
     * This must stay paired with onResume so the presenter gets no bus events while the activity
     * is paused. The spinner is dismissed here, since onResume builds a new one and asks again.
     */
    public void onPause() {
        mBus.unregister(this);
        spinner.dismiss();
    }

    public void onResume() {
        mBus.register(this);
        // Replaces the dialog built in the constructor with one the back key cannot cancel.
        progressDialog = new ProgressDialog(view );
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);

        spinner = new Dialog(view);
        spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinner.setContentView(R.layout.spinner);
        spinner.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        spinner.setTitle("");
// Set up the window for the dialog
        Display display = view.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;
        int width = screenWidth;


        // Integer division happens first: a 1920-pixel-tall screen gives 1920/6 = 320, times 2 =
        // 640, while 1000 gives 166*2 = 332, not 333.
        int height = (screenHeight / 6)*2;
        spinner.getWindow().setLayout(width, height);

        ProgressBar mProgressBar = (ProgressBar) spinner.findViewById(R.id.simpleProgressBar);
        // MULTIPLY tints the indeterminate animation with the given colour without changing its
        // shape.
        mProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e9be6f"), PorterDuff.Mode.MULTIPLY);

        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The token is read from the SharedUser preferences file; when none is stored an
                // empty string is sent instead of null.
                mBus.post(new GetOrderEvent(view.getSharedPreferences(SharedUser.shared_pref_NAME,
                        Context.MODE_PRIVATE).getString(SharedUser.sharedUserToken,
                        "")));
                spinner.show();
            }
        });

    }

    /**
     * Reply to GetOrderEvent. It only arrives after onResume has registered, so the spinner
     * already exists here. getOrders() must not be null.
     */
    @Subscribe

    public void onSendOrderEvent(SendOrderEvent event) {
        List<MyOrders> orders;


        // INVISIBLE rather than GONE keeps the list's layout space while the empty-state label is
        // shown.
        if(event.getOrders().size()==0){
            rv_rest = (RecyclerView) view.findViewById(R.id.rv_restaurants_near);
            rv_rest.setVisibility(View.INVISIBLE);
            CustomTextView tv_no = (CustomTextView) view.findViewById(R.id.tv_no);
            tv_no.setVisibility(View.VISIBLE);

        }
        else{
            rv_rest = (RecyclerView) view.findViewById(R.id.rv_restaurants_near);
            rv_rest.setVisibility(View.VISIBLE);
            CustomTextView tv_no = (CustomTextView) view.findViewById(R.id.tv_no);
            tv_no.setVisibility(View.INVISIBLE);
        }

        {
            orders = event.getOrders();
            int num_orders = orders.size();
            for (int i = 0; i < num_orders; i++) {
            }
        }

        // hide() keeps the dialog object so onPause can still dismiss it; the adapter below is
        // rebuilt even when the order list is empty.
        spinner.hide();
            rv_rest = (RecyclerView) view.findViewById(R.id.rv_restaurants_near);
            // A new OrderAdapter and layout manager are set on every reply, replacing whatever the
            // list showed before.
            adapter = new OrderAdapter(view,orders,view);
            rv_rest.setHasFixedSize(true);
            rv_rest.setLayoutManager(new LinearLayoutManager(view));
            rv_rest.setAdapter(adapter);



    }




    public void onTakeView(ActivitiesActivity view) {
        this.view = view;
        publish();
    }


}
