/*
 * Application class that sets up shared app state: onCreate stores the application context in a
 * static field, then builds each bus-driven manager with this app and the shared Otto bus and
 * registers them, and the app itself, on that bus. Static helpers build Retrofit RestAdapters for
 * the several endpoints, each call making a new OkHttp client. Instance helpers read the saved
 * user from SharedPreferences, show and hide a loading dialog, show custom toasts and turn a
 * RetrofitError into a readable message. Many of them read the static context, so they need
 * onCreate to have run first.
 */
package net.valviria.AtfalZaman1.config;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.multidex.MultiDexApplication;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.otto.Bus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.CartsManager;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.CategoriesManager;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.CategoriesMoreChoiceManager;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.FavoriteManager;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.LogInManager;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.MyOrderManager;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.NewsManager;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.OttoBusProvider;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.ProductsManager;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.RestsManager;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.SearchManager;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.SubCategoriesManager;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.TaskManager;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.UsersProvidersManager;
import net.valviria.AtfalZaman1.cach.SharedUser;
import net.valviria.AtfalZaman1.model.Error_Ver;
import net.valviria.AtfalZaman1.model.User;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RequestInterceptor;
import retrofit.RequestInterceptor.RequestFacade;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;

public class Ma3allemApp extends MultiDexApplication {

    /**
     * The one shared bus; every manager made in CreareRegisterManagers posts and listens on it.
     */
    private Bus mBus = OttoBusProvider.getInstance();
    private CategoriesManager mCatsManager;
    private CategoriesMoreChoiceManager mCatsMoreChoiceManager;
    private SubCategoriesManager mSubCatsManager;
    private RestsManager mRestsManager;
    private ProductsManager mProductManager;
    private UsersProvidersManager mUserManager;
    private LogInManager mLoginManager;
    private FavoriteManager mFavManager;
    private SearchManager mSearchManager;
    private MyOrderManager mOrderManager;
    private CartsManager mCartManager;
    private NewsManager mNewsManager;
    private TaskManager mTasksManager;


    /**
     * Built only in showDialogue, so hideDialogue needs showDialogue to have run at least once.
     */
    private Dialog spinner;

    public static int near_visible= 0;
    public static int offer_visible= 0;
    public static int new_visible= 0;

    private static Ma3allemApp instance;
    /**
     * Set in onCreate to the application context, not an activity, so it lives as long as the
     * process.
     */
    public static Context context;
    public static Typeface typeFace_29ltbukrabold,typeFace_29ltbukrabolditalic,typeFace_29ltbukraregular
            ,typeFace_29ltbukralight;
    private static Hashtable<String, Typeface> fontCache = new Hashtable<String, Typeface>();

    /**
     * Throws until onCreate has set the static context. After that it returns the object held in
     * the static field, creating it on the first call; being synchronized, two threads cannot both
     * create it.
     */
    public static synchronized Ma3allemApp getInstance() {
        if (Ma3allemApp.context == null) {
            throw new IllegalArgumentException("Impossible to get the instance. This class must be initialized before");
        }

        if (instance == null) {
            Ma3allemApp.instance = new Ma3allemApp();
        }
        return Ma3allemApp.instance;
    }

    public static SharedLanguage getLanguage() {
        return SharedLanguage.getSharedLanguage();
    }

    /**
     * Each call builds a new OkHttp client and adapter, so callers that hold one adapter reuse its
     * connections while separate calls do not share them. The request interceptor adds nothing to
     * any request.
     */
    public static RestAdapter getRestAdapter() {
        List<Protocol> protocols = new ArrayList<>();

        // OkHttp rejects a protocol list without HTTP_1_1, so that entry must stay whatever else
        // is offered.
        protocols.add(Protocol.SPDY_3);
        protocols.add(Protocol.HTTP_2);
        protocols.add(Protocol.HTTP_1_1);

        OkHttpClient mOkHttp = new OkHttpClient();
        mOkHttp.setProtocols(protocols);

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                    }
                })
                .setClient(new OkClient(mOkHttp))
                // The full level keeps each reply body in memory, where callers read it back as a
                // TypedByteArray; the log goes nowhere, so no body reaches the device log.
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(RestAdapter.Log.NONE)
                .setEndpoint("http://api.lessons.example")
                .build();

        return restAdapter;
    }

    /**
     * Built the same way as getRestAdapter but for the cart endpoint, and it sets no log level or
     * log, so it keeps Retrofit's defaults for both.
     */
    public static RestAdapter getRestCartAdapter() {
        List<Protocol> protocols = new ArrayList<>();

        protocols.add(Protocol.SPDY_3);
        protocols.add(Protocol.HTTP_2);
        protocols.add(Protocol.HTTP_1_1);

        OkHttpClient mOkHttp = new OkHttpClient();
        mOkHttp.setProtocols(protocols);

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                    }
                })
                .setClient(new OkClient(mOkHttp))
                .setEndpoint("http://shop.lessons.example")
                .build();

        return restAdapter;
    }

    /**
     * Reads urls.URL_BASE at each call, so a change to that static field takes effect for adapters
     * built afterwards.
     */
    public static RestAdapter getSubCategoriesAdapter() {
        List<Protocol> protocols = new ArrayList<>();

        protocols.add(Protocol.SPDY_3);
        protocols.add(Protocol.HTTP_2);
        protocols.add(Protocol.HTTP_1_1);

        OkHttpClient mOkHttp = new OkHttpClient();
        mOkHttp.setProtocols(protocols);

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                    }
                })
                .setClient(new OkClient(mOkHttp))
                // The full level keeps each reply body in memory, where callers read it back as a
                // TypedByteArray; the log goes nowhere, so no body reaches the device log.
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(RestAdapter.Log.NONE)
                .setEndpoint(urls.URL_BASE)
                .build();

        return restAdapter;
    }

    /**
     * Builds a new untitled dialog with a see-through background over the given activity. Its
     * height is a third of the display height, worked out in integer steps: a 1920-pixel height
     * gives 1920 / 6 = 320, times 2 = 640; a 1000-pixel height gives 166 * 2 = 332.
     */
    private void initDialog(Activity activity) {
        spinner = new Dialog(activity);
        spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinner.setContentView(R.layout.progress_bar_loading);
        spinner.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        spinner.setTitle("");
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        spinner.getWindow().setLayout(width, height / 6 * 2);

    }


    /**
     * Called from onCreate. Each manager is made with this app and the bus and then registered so
     * it receives events posted on the bus; the app registers itself last.
     */
    public void CreareRegisterManagers(){
        mCatsManager = new CategoriesManager(Ma3allemApp.this, mBus);
        mBus.register(mCatsManager);

        mCatsMoreChoiceManager = new CategoriesMoreChoiceManager(Ma3allemApp.this, mBus);
        mBus.register(mCatsMoreChoiceManager);

        mRestsManager = new RestsManager(Ma3allemApp.this, mBus);
        mBus.register(mRestsManager);

        mUserManager = new UsersProvidersManager(Ma3allemApp.this, mBus);
        mBus.register(mUserManager);

        mLoginManager = new LogInManager(Ma3allemApp.this, mBus);
        mBus.register(mLoginManager);

        mFavManager = new FavoriteManager(Ma3allemApp.this, mBus);
        mBus.register(mFavManager);

        mSearchManager = new SearchManager(Ma3allemApp.this, mBus);
        mBus.register(mSearchManager);

        mOrderManager = new MyOrderManager(Ma3allemApp.this, mBus);
        mBus.register(mOrderManager);

        mCartManager = new CartsManager(Ma3allemApp.this, mBus);
        mBus.register(mCartManager);

        mNewsManager = new NewsManager(Ma3allemApp.this, mBus);
        mBus.register(mNewsManager);

        mTasksManager = new TaskManager(Ma3allemApp.this, mBus);
        mBus.register(mTasksManager);

        mSubCatsManager = new SubCategoriesManager(Ma3allemApp.this, mBus);
        mBus.register(mSubCatsManager);

        mProductManager = new ProductsManager(Ma3allemApp.this, mBus);
        mBus.register(mProductManager);

        mBus.register(this);
    }

    /**
     * Returns the static application context, not this object, so it works the same on any
     * instance.
     */
    public Context getContext() {
        return context;
    }

    /**
     * With no response the message is the no-internet string. Otherwise the body is read line by
     * line and joined with no separators, parsed as JSON, and its "message" value is used; a body
     * such as {"message":"Wrong password"} gives "Wrong password". An empty body, a body that is
     * not JSON or one without "message" throws JSONException, and the message falls back to the
     * error's own text.
     */
    public Error_Ver getError(RetrofitError error){
        Error_Ver error_ver = new Error_Ver();
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        // With no response (no network, a timeout) there is no body to read.
        if (error.getResponse() == null) {
            error_ver.setMessage(context.getString(R.string.no_internet));
            return error_ver;
        }
        try {

            // Opening the body stream can throw IOException, caught below; the builder then stays
            // empty and the JSON step falls back.
            reader = new BufferedReader(new InputStreamReader(error.getResponse().getBody().in()));

            String line;

            try {
                // A read failure midway keeps the lines read so far, which usually no longer parse
                // as JSON.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        String finallyError = sb.toString();

        try {
            JSONObject jsonObject = new JSONObject(finallyError);

            error_ver.setMessage((String) jsonObject.get("message"));

        } catch (JSONException e) {
            e.printStackTrace();
            error_ver.setMessage(error.getMessage());
        }
        return error_ver;
    }

    /**
     * Loads the asset font on the first call only and keeps it in the static field, so every later
     * call and instance shares the same Typeface.
     */
    public Typeface getTypeFace_29ltbukrabold() {
        if(typeFace_29ltbukrabold==null){
            typeFace_29ltbukrabold = Typeface.createFromAsset(context.getAssets(), "fonts/Cocon_light.otf");
        }
        return typeFace_29ltbukrabold;
    }

    /**
     * Builds a User from the "user" preferences file, one key per field; a missing key gives an
     * empty string, so a signed-out user comes back with all fields empty rather than null.
     * Nothing is written back.
     */
    public User getUser_2() {
        User user = new User();
        user.setAddress(context.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).getString(SharedUser.sharedADDRESS, ""));
        user.setEmail(context.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).getString(SharedUser.sharedEMAIL, ""));
        user.setGender(context.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).getString(SharedUser.sharedGENDER, ""));
        user.setId(context.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).getString(SharedUser.sharedID, ""));
        user.setName(context.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).getString(SharedUser.sharedDNAME, ""));
        user.setPhone(context.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).getString(SharedUser.sharedPHONE, ""));
        user.setToken(context.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).getString(SharedUser.sharedUserToken, ""));
        return user;
    }


    /**
     * Hides the most recent dialog built by showDialogue.
     */
    public void hideDialogue() {
        spinner.hide();
    }

    /**
     * True only when there is an active network that is connected or connecting; with no active
     * network it returns false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (netInfo != null && netInfo.isConnectedOrConnecting())
            return true;
        return false;
    }

    /**
     * Shows a long custom toast at the bottom centre. With an Activity, the layout is inflated
     * with the activity's view of id ll as its root; with any other context it is inflated with no
     * root.
     */
    public void makeToast(String text, Context context) {
        // The inflater comes from the application context, while the toast itself uses the context
        // passed in.
        LayoutInflater inflater = LayoutInflater.from(getContext());

        View customView = inflater.inflate(R.layout.res_toast,

                (ViewGroup) (context instanceof Activity ? ((Activity) context).getWindow().getDecorView().findViewById(R.id.ll) : null));

        TextView mInfoTextView = (TextView) customView.findViewById(R.id.mInfoTextView);
        mInfoTextView.setText(text);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(customView);

        toast.show();
    }

    /**
     * Same as makeToast but with the error layout; the context is always cast to Activity, so any
     * other context fails at that cast.
     */
    public void makeToastError(String text, Context context) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View customView = inflater.inflate(R.layout.res_toast_error, (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(R.id.ll));

        TextView mInfoTextView = (TextView) customView.findViewById(R.id.mInfoTextView);
        mInfoTextView.setText(text);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(customView);

        toast.show();
    }

    /**
     * Same as makeToast but shown for the short duration, and the context must be an Activity
     * because it is cast without a check.
     */
    public void makeToastShort(String text, Context context) {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        View customView = inflater.inflate(R.layout.res_toast,

                (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(R.id.ll));

        TextView mInfoTextView = (TextView) customView.findViewById(R.id.mInfoTextView);
        mInfoTextView.setText(text);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(customView);

        toast.show();
    }

    /**
     * The static context is set before anything else, so the managers built here, and anything
     * they call, can already use it.
     */
    @Override
    public void onCreate() {
        context = getApplicationContext();
        super.onCreate();
        CreareRegisterManagers();
    }




    /**
     * Each call builds a fresh dialog for the given activity and replaces the reference to any
     * earlier one.
     */
    public void showDialogue(Activity activity) {
        initDialog(activity);
        spinner.show();
    }


    /**
     * Reads and parses the error the same way as getError, but shows the result as a toast through
     * makeToast with the application context, which is not an Activity, so the toast layout is
     * inflated with no root.
     */
    public void showError(RetrofitError error){
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        // With no response (no network, a timeout) there is no body to read.
        if (error.getResponse() == null) {
            makeToast(context.getString(R.string.no_internet), context);
            return;
        }
        try {

            reader = new BufferedReader(new InputStreamReader(error.getResponse().getBody().in()));

            String line;

            try {
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        String finallyError = sb.toString();

        try {
            JSONObject jsonObject = new JSONObject(finallyError);

            // Shows the "message" value of the JSON body.
            makeToast((String) jsonObject.get("message"), context);

        } catch (JSONException e) {
            e.printStackTrace();
            // Used when the body is empty, is not JSON or has no "message" key.
            makeToast(error.getMessage(), context);
        }
    }
}
