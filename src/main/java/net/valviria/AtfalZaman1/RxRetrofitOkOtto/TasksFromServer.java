/*
 * Lazily created single client whose getTasks sends the task-list request through the adapter that
 * Ma3allemApp.getRestAdapter() returns, passing the caller's callback on unchanged.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import com.squareup.okhttp.OkHttpClient;

import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.config.urls;
import net.valviria.AtfalZaman1.interfaces.ITasks;
import net.valviria.AtfalZaman1.model.Tasks;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class TasksFromServer implements ITasks {

    private String URL = urls.URL_BASE;
    private static RestAdapter mRestAdapter;

    private static TasksFromServer instance = null;

    private TasksFromServer() {
        mRestAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api.flickr.com")
                .setClient(new OkClient(new OkHttpClient()))
                .build();

    }

    /**
     * The first call builds the instance; later calls return the same one.
     */
    public static TasksFromServer getInstance() {
        if (instance == null) {
            instance = new TasksFromServer();
        }
        return instance;
    }

    @Override
    public void getTasks(Callback<Tasks> callback) {
        // A new ITasks proxy is created on each call.
        Ma3allemApp.getRestAdapter().create(ITasks.class).getTasks( callback);
    }
}
