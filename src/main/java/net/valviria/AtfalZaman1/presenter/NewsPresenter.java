/*
 * Loads the news list for the stored user each time the screen resumes: onResume registers on the
 * shared bus, rebuilds a spinner dialog and posts a GetNewsEvent with the id read through
 * SharedUser's keys. The SendNewsEvent reply arrives in onSendNewsEvent, which toggles between the
 * list and an empty-state message, hides the spinner and binds a fresh NewsAdapter. Since every
 * resume repeats the request, coming back to the screen reloads the news. The spinner field is
 * shared by both methods, so a reply hides the spinner from the latest resume.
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

import net.valviria.AtfalZaman1.GetXEvents.GetNewsEvent;
import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.OttoBusProvider;
import net.valviria.AtfalZaman1.SendXEvents.SendNewsEvent;
import net.valviria.AtfalZaman1.adapters.NewsAdapter;
import net.valviria.AtfalZaman1.cach.SharedUser;
import net.valviria.AtfalZaman1.model.New;
import net.valviria.AtfalZaman1.view.activities.CustomTextView;
import net.valviria.AtfalZaman1.view.activities.NewsActivity;

public class NewsPresenter {
    Bus mBus;
    NewsActivity view;
    Dialog spinner;
    private Throwable error;
    private RecyclerView rv_news;
    private int observable_num;
    private NewsAdapter adapter;
    private ProgressDialog progressDialog;

    public NewsPresenter(NewsActivity view) {
        mBus = OttoBusProvider.getInstance();
        this.view = view;
        // Replaced by a new dialog on every onResume.
        progressDialog = new ProgressDialog(view);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    private void publish() {

    }

    public void onPause() {
        mBus.unregister(this);
    }

    /**
     * Registering before posting lets a reply produced during the post still reach
     * onSendNewsEvent.
     */
    public void onResume() {
        mBus.register(this);
        progressDialog = new ProgressDialog(view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);


        // Recreated on each resume; sized to full width and 2 * (height / 6), e.g. 2 * 400 = 800
        // for a 2400-pixel screen.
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
                // Falls back to an empty id when no user id has been stored.
                String id = view.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).getString(SharedUser.sharedID, "");
                mBus.post(new GetNewsEvent(id));
                spinner.show();
            }
        });
    }

    @Subscribe
    public void onSendNewsEvent(SendNewsEvent sendNewsEvent) {
        CustomTextView tv_msg;
        // An empty list hides the RecyclerView and shows tv_msg; INVISIBLE keeps the list's space
        // in the layout. A non-empty list does the reverse.
        if (sendNewsEvent.getNews().size() == 0) {
            rv_news = (RecyclerView) view.findViewById(R.id.rv_news);

            rv_news.setVisibility(View.INVISIBLE);
            tv_msg = (CustomTextView) view.findViewById(R.id.tv_msg);
            tv_msg.setVisibility(View.VISIBLE);
        } else {
            rv_news = (RecyclerView) view.findViewById(R.id.rv_news);
            rv_news.setVisibility(View.VISIBLE);
            tv_msg = (CustomTextView) view.findViewById(R.id.tv_msg);
            tv_msg.setVisibility(View.INVISIBLE);
        }
        List<New> news = sendNewsEvent.getNews();
        for (int i = 0; i < news.size(); i++) {
        }
        spinner.hide();
        rv_news = (RecyclerView) view.findViewById(R.id.rv_news);
        // A new adapter over the received list replaces the previous contents entirely, so each
        // reply shows exactly that reply's items.
        adapter = new NewsAdapter(view, news, view);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size, so it
        // can skip re-measuring.
        rv_news.setHasFixedSize(true);
        rv_news.setLayoutManager(new LinearLayoutManager(view));
        rv_news.setAdapter(adapter);
    }

    /**
     * Swaps the activity used for later view lookups, dialogs and preference reads.
     */
    public void onTakeView(NewsActivity view) {
        this.view = view;
        publish();
    }
}
