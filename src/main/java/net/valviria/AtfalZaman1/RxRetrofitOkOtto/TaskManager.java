/*
 * Answers each GetTasksEvent from the bus by requesting the task list through the shared
 * TasksFromServer client and posting the reply as a SendTasksEvent; the event's own fields are not
 * read.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import net.valviria.AtfalZaman1.GetXEvents.GetTasksEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendTasksEvent;
import net.valviria.AtfalZaman1.model.Tasks;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TaskManager {

    private TasksFromServer mClient;
    private Context mContext;

    Bus mbus;

    public TaskManager(Context context, Bus mbus) {
        mContext = context;
        this.mbus = mbus;
        mClient = TasksFromServer.getInstance();
    }

    @Subscribe
    public void onGetTasksEvent(GetTasksEvent event) {
        Callback<Tasks> callback = new Callback<Tasks>() {
            @Override
            public void success(Tasks taskList, Response response) {
                mbus.post(new SendTasksEvent(taskList));
            }

            // A failed request posts nothing, so waiting listeners get no SendTasksEvent.
            @Override
            public void failure(RetrofitError retrofitError) {


            }


        };
        // One request per event, so repeated events send repeated requests.
        mClient.getTasks( callback);
    }
}
