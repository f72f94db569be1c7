/*
 * Lazily created single client implementing IUser. Its getUser forwards all eight strings and the
 * callback to a Retrofit proxy built on an adapter whose endpoint is urls.URL_BASE.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import com.squareup.okhttp.OkHttpClient;

import net.valviria.AtfalZaman1.config.urls;
import net.valviria.AtfalZaman1.interfaces.IUser;
import net.valviria.AtfalZaman1.model.Score;
import net.valviria.AtfalZaman1.model.SignInMain;
import net.valviria.AtfalZaman1.model.SignUpMain;
import net.valviria.AtfalZaman1.model.Users;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class UsersProvidersFromServer implements IUser{

    /**
     * Instance initialisers run before the constructor body, so this value is already set when the
     * adapter's endpoint is taken from it.
     */
    private String URL = urls.URL_BASE;
    private static RestAdapter mRestAdapter;

    private static UsersProvidersFromServer instance = null;

    /**
     * Runs only from getInstance and assigns the static adapter that every call uses.
     */
    private UsersProvidersFromServer() {
        mRestAdapter = new RestAdapter.Builder()
                .setEndpoint(URL)
                .setClient(new OkClient(new OkHttpClient()))
                .build();

    }

    /**
     * Check-then-create: the first caller builds the instance and its adapter, and later callers
     * reuse both.
     */
    public static UsersProvidersFromServer getInstance() {
        if (instance == null) {
            instance = new UsersProvidersFromServer();
        }
        return instance;
    }

    @Override
    public void logIn(String mail, String password, String dev_type, String dev_name, Callback<SignInMain> callback) {

    }

    @Override
    public void addUser(String name, String mail, String password, String mobile, String dev_type, String dev_name, String token, Callback<SignUpMain> callback) {

    }

    @Override
    public void editProfile(String name, String mobile, String mail, String password, String token, String dev_name, Callback<SignInMain> callback) {

    }

    @Override
    public void getUser(String email, String name, String mobile, String fname, String app, String device_id, String firebase_id, String key, Callback<Users> callback) {
        // Arguments reach the proxy in the order they arrive; a new IUser proxy is made for each
        // call, and the callback receives the Users reply.
        mRestAdapter.create(IUser.class).getUser(email, name, mobile, fname, app, device_id, firebase_id, key, callback);
    }

    @Override
    public void getUserPoints(String api_token, Callback<Score> callback) {

    }

    @Override
    public void updateToken(String api_token, String firebase_id, Callback<JSONObject> callback) {

    }


}
