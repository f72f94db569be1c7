/*
 * Drives CartActivity's cart list from replies on the Otto bus. onTakeView looks up the views,
 * then on the UI thread posts a GetCartEvent with the current user's id and shows the app-wide
 * dialogue; onSendCartsEvent hides that dialogue, resets both totals to "0.00", and either fills
 * the list through updateUi or shows the empty label and disables the follow-up button. An
 * Error_Ver event only hides the dialogue. Replies are received only between onResume and onPause.
 */
package net.valviria.AtfalZaman1.presenter;

import android.app.ProgressDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import net.valviria.AtfalZaman1.GetXEvents.GetCartEvent;
import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.OttoBusProvider;
import net.valviria.AtfalZaman1.SendXEvents.SendCartEvent;
import net.valviria.AtfalZaman1.adapters.CartAdapter;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.model.Cart;
import net.valviria.AtfalZaman1.model.Carts;
import net.valviria.AtfalZaman1.model.CartsError;
import net.valviria.AtfalZaman1.model.Error_Ver;
import net.valviria.AtfalZaman1.view.activities.CartActivity;

public class CartPresenter {

    Bus mBus = OttoBusProvider.getInstance();
    CartActivity view;
    private RecyclerView recycler_view;
    private Button bt_follow_up;
    private RecyclerView.Adapter adapter;
    private ProgressDialog progressDialog;
    /**
     * Last cart reply passed to updateUi; starts as an empty Carts.
     */
    private Carts carts_temp =new Carts();
    /**
     * Error data taken from the activity's "error" intent extra in updateUi; updateRefreshList
     * hands it to its adapter.
     */
    private CartsError carts_error_temp =new CartsError();
    private TextView tv_shipping_expenses;
    private TextView tv_shipping_cart;
    private TextView tv_net;
    private TextView tv_no;
    public CartPresenter(CartActivity view) {

        this.view = view;
        // initUI needs the activity's layout already inflated; otherwise every lookup here returns
        // null.
        initUI();

    }

    public void initUI(){


        bt_follow_up = (Button) view.findViewById(R.id.bt_follow_up);
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        tv_shipping_expenses = (TextView) view.findViewById(R.id.tv_shipping_expenses);
        tv_net =(TextView) view.findViewById(R.id.tv_net);
        tv_shipping_cart=(TextView) view.findViewById(R.id.tv_shipping_cart);
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        tv_no=(TextView) view.findViewById(R.id.tv_no);
    }

    public void onPause() {
        mBus.unregister(this);
    }

    public void onResume() {
        mBus.register(this);
    }



    @Subscribe

    public void onSendCartsEvent(SendCartEvent event) {

        Carts carts =event.getCarts();
        Ma3allemApp.getInstance().hideDialogue();
        // Detaching the adapter first clears the old rows, so an empty reply leaves no stale items
        // on screen.
        recycler_view.setAdapter(null);
        tv_shipping_expenses.setText("0.00");
        tv_net.setText( "0.00");

        // The list is shown only when the reply, its result and at least one entry all exist; any
        // null along the way takes the empty branch.
        if(carts!=null && carts.getResult() !=null && carts.getResult()!=null && carts.getResult().size()!=0) {
            recycler_view.setVisibility(View.VISIBLE);
            tv_no.setVisibility(View.GONE);
            bt_follow_up.setEnabled(true);
            updateUi(carts);
        }
        else{
            recycler_view.setVisibility(View.GONE);
            tv_no.setVisibility(View.VISIBLE);
            bt_follow_up.setEnabled(false);

        }
    }


    // Handle bus event
    @Subscribe
    public void onSendVerificationEvent(Error_Ver event){

        Ma3allemApp.getInstance().hideDialogue();

    }


    public void onTakeView(CartActivity view) {
        this.view = view;
        initUI();

        this.view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The request carries the id from Ma3allemApp's getUser_2(), so a user must be set
                // there before this runs.
                mBus.post(new GetCartEvent( Ma3allemApp.getInstance().getUser_2().getId() ));
                Ma3allemApp.getInstance().showDialogue(view);
            }
        });
    }

    public void updateRefreshList(){

        ArrayList<Cart> empty_carts = new ArrayList<Cart>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(view);
        // Binds an empty list, with the last stored error data and a callback that does nothing.
        adapter = new CartAdapter(view, empty_carts, carts_error_temp, new Runnable() {
            @Override
            public void run() {

            }
        });

        recycler_view.setHasFixedSize(true);

        recycler_view.setAdapter(adapter);
    }
    public void updateUi( Carts carts  ) {
        carts_temp=carts;
        CartsError cart_error =null;
        // The error extra is read only when present; otherwise cart_error stays null and
        // carts_error_temp keeps its previous value.
        if(view.getIntent().hasExtra("error")){
            cart_error=(CartsError) view.getIntent().getSerializableExtra("error");
            carts_error_temp =cart_error;
        }
        // The shipping label gets a fixed Arabic text instead of a number, overwriting the "0.00"
        // set in onSendCartsEvent.
        tv_shipping_expenses.setText("مجانا");
        // The adapter's callback calls onTakeView again, which re-reads the views and posts a
        // fresh GetCartEvent, so whenever the adapter runs it the whole cart is requested and
        // redrawn.
        adapter = new CartAdapter(view, carts.getResult(),cart_error,new Runnable() {
            @Override
            public void run() {
                    onTakeView(view);
            }
        });

        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(new LinearLayoutManager(view));
        recycler_view.setAdapter(adapter);


    }

}
