/*
 * Loads and shows search results for criteria that arrive as Intent extras on the launching
 * activity. The constructor copies those extras into fields once. Each onResume registers this
 * presenter on the Otto bus, builds a loading dialog, posts a GetSearchEvent carrying the criteria
 * and shows the dialog. The matching SendSearchEvent lands in onSendSearchEvent, which switches
 * between the list and the "no results" text, hides the dialog and binds a fresh SearchAdapter.
 * That handler hides the dialog built in onResume and only runs while registered, so onResume must
 * come before it; onPause unregisters.
 */
package net.valviria.AtfalZaman1.presenter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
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

import net.valviria.AtfalZaman1.GetXEvents.GetSearchEvent;
import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.OttoBusProvider;
import net.valviria.AtfalZaman1.SendXEvents.SendSearchEvent;
import net.valviria.AtfalZaman1.adapters.SearchAdapter;
import net.valviria.AtfalZaman1.model.Search;
import net.valviria.AtfalZaman1.view.activities.CustomTextView;
import net.valviria.AtfalZaman1.view.activities.SearchResultsActivity;

public class SearchResultsPresenter {
    Bus mBus = OttoBusProvider.getInstance();
    SearchResultsActivity view;
    /**
     * Filled once in the constructor from Intent extras. A missing extra becomes null, and that
     * null is passed as-is into GetSearchEvent.
     */
    String searchCategoryId, searchName, searchCity, searchDistrict, searchDate, searchParts, searchRent, searchPage;
    private RecyclerView rv_rest;
    private Throwable error;
    private SearchAdapter adapter;
    private int observable_num;

    Dialog spinner;
    private ProgressDialog progressDialog;


    public SearchResultsPresenter(SearchResultsActivity activity) {
        view = activity;
        progressDialog = new ProgressDialog(view);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // Extra keys must match the sender exactly, including the capital "Page" used for the page
        // value.
        searchCategoryId = view.getIntent().getStringExtra("catid");
        searchName = view.getIntent().getStringExtra("name");
        searchCity = view.getIntent().getStringExtra("city");
        searchDistrict = view.getIntent().getStringExtra("district");
        searchDate = view.getIntent().getStringExtra("date");
        searchParts = view.getIntent().getStringExtra("parts");
        searchRent = view.getIntent().getStringExtra("rent");
        searchPage = view.getIntent().getStringExtra("Page");

    }


    private void publish() {

    }

    public void onPause() {
        mBus.unregister(this);
    }


    public void onResume() {
        // Registering before posting lets the reply event reach onSendSearchEvent; a reply posted
        // while unregistered is not delivered to this object.
        mBus.register(this);

        progressDialog = new ProgressDialog(view);

        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // A new dialog is built on every resume, replacing the reference held from the previous
        // one.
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
        // Integer division happens before the multiply, so the height is rounded down in sixths: a
        // 1920 px screen gives 320 * 2 = 640 px, and a 1000 px screen gives 166 * 2 = 332 px
        // rather than 333.
        spinner.getWindow().setLayout(width, height / 6 * 2);

        ProgressBar pb = (ProgressBar) spinner.findViewById(R.id.progress);
        // MULTIPLY tints the indeterminate drawable toward the given colour and keeps its shading.
        pb.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e9be6f"), PorterDuff.Mode.MULTIPLY);

        // The post and show run through runOnUiThread because Dialog.show must be called on the UI
        // thread.
        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences preferences = view.getSharedPreferences("user", Context.MODE_PRIVATE);
                preferences.getString("id", "");
                mBus.post(new GetSearchEvent(searchCategoryId, searchName, searchCity, searchDistrict, searchDate, searchParts, searchRent, searchPage));
                spinner.show();
            }
        });

    }

    @Subscribe
    public void onSendSearchEvent(SendSearchEvent event) {

        // Zero results, or exactly one result whose name is null, count as "nothing found".
        // Example: a list holding one Search with a null name hides rv_rest and shows tv_no_rest.
        // Two or more results always show the list.
        if (event.getRests().size() == 1 || event.getRests().size() == 0) {
            if (event.getRests().size() == 0 || event.getRests().get(0).getName() == null) {

                rv_rest = (RecyclerView) view.findViewById(R.id.rv_rest);
                rv_rest.setVisibility(View.INVISIBLE);

                CustomTextView tv_no_rest = (CustomTextView) view.findViewById(R.id.tv_no_rest);
                tv_no_rest.setVisibility(View.VISIBLE);

            } else {

                rv_rest = (RecyclerView) view.findViewById(R.id.rv_rest);
                rv_rest.setVisibility(View.VISIBLE);

                CustomTextView tv_no_rest = (CustomTextView) view.findViewById(R.id.tv_no_rest);
                tv_no_rest.setVisibility(View.INVISIBLE);

            }
        } else {

            rv_rest = (RecyclerView) view.findViewById(R.id.rv_rest);
            rv_rest.setVisibility(View.VISIBLE);

            CustomTextView tv_no_rest = (CustomTextView) view.findViewById(R.id.tv_no_rest);
            tv_no_rest.setVisibility(View.INVISIBLE);
        }

        final List<Search> rests = event.getRests();
        for (int i = 0; i < rests.size(); i++) {

        }
        // Hiding the dialog here depends on onResume having created it, which registration
        // guarantees.
        spinner.hide();
        rv_rest = (RecyclerView) view.findViewById(R.id.rv_rest);
        // A new adapter is bound on every reply, even in the empty case, so an "empty" single item
        // is still bound to the hidden list.
        adapter = new SearchAdapter(view, rests, view);
        rv_rest.setHasFixedSize(true);
        rv_rest.setLayoutManager(new LinearLayoutManager(view));
        rv_rest.setAdapter(adapter);
    }

    /**
     * Swaps the activity used by later view lookups, dialogs and preferences.
     */
    public void onTakeView(SearchResultsActivity activity) {
        view = activity;
        publish();
    }
}
