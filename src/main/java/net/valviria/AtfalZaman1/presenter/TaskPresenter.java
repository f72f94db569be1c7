/*
 * Loads task photos and lists them in a RecyclerView. The constructor and onTakeView both post a
 * GetTasksEvent and show the app-wide dialog from Ma3allemApp. The reply reaches onSendTaskEvent
 * only while the presenter is registered between onResume and onPause. That handler hides the
 * dialog and binds a TaskAdapter. The adapter gets a callback that runs onTakeView, letting it
 * trigger a full reload.
 */
package net.valviria.AtfalZaman1.presenter;

import android.app.ProgressDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import net.valviria.AtfalZaman1.GetXEvents.GetTasksEvent;
import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.OttoBusProvider;
import net.valviria.AtfalZaman1.SendXEvents.SendTasksEvent;
import net.valviria.AtfalZaman1.adapters.TaskAdapter;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.model.TaskPhotos;
import net.valviria.AtfalZaman1.view.activities.TaskActivity;

public class TaskPresenter {
    Bus mBus = OttoBusProvider.getInstance();
    TaskActivity view;


    private RecyclerView recycler_view;
    private TextView tv_shipping_expenses, tv_shipping_cart, tv_net, tv_no;
    private RecyclerView.Adapter adapter;
    private Button bt_follow_up;
    private ProgressDialog progressDialog;


    public TaskPresenter(TaskActivity activity) {
        view = activity;
        // The request is posted from the constructor, before onResume has registered this
        // presenter.
        this.view.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mBus.post(new GetTasksEvent());
                Ma3allemApp.getInstance().showDialogue(view);


            }
        });

        // recycler_view must be found before updateUi runs, or binding the adapter would fail.
        initUI();
    }

    public void initUI() {
        recycler_view = (RecyclerView) view.findViewById(R.id.rv);
    }


    public void onPause() {
        mBus.unregister(this);
    }


    public void onResume() {

        mBus.register(this);

    }

    @Subscribe
    public void onSendTaskEvent(SendTasksEvent event) {

        TaskPhotos taskPhotos = event.getTasks().getPhotos();
        Ma3allemApp.getInstance().hideDialogue();
        updateUi(taskPhotos);

    }

    /**
     * Rebinds the activity, looks up the RecyclerView again and re-posts the request, so every
     * call causes a full reload.
     */
    public void onTakeView(final TaskActivity activity) {
        view = activity;
        initUI();
        this.view.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mBus.post(new GetTasksEvent());
                Ma3allemApp.getInstance().showDialogue(activity);

            }

        });
    }

    public void updateUi(TaskPhotos taskPhotos) {




        // The Runnable gives TaskAdapter a way to reload the list by calling onTakeView with the
        // current activity.
        adapter = new TaskAdapter(view,taskPhotos,new Runnable() {
            @Override
            public void run() {
                onTakeView(view);
            }
        });
        // A new layout manager and adapter are attached on every reply.
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(new LinearLayoutManager(view));
        recycler_view.setAdapter(adapter);
    }

}
