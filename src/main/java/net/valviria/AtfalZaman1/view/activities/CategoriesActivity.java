/*
 * Runs the categories screen. onCreate sets up the window and layout, then wires the toolbar, the
 * two drawers, the header and cart views, the drawer fonts, a CategoriesPresenter, an interstitial
 * ad and Flurry analytics, in that order. Login state is the user id stored in the SharedUser
 * preferences file, where an empty value means logged out. checkLogin, handleUserDrawer and
 * initRightHeader read that value to gate navigation or show a login alert. The cart count in the
 * CartSharedPreference file drives both the count label and the hand layout. The presenter follows
 * the activity's pause and resume, and back presses pass through a counter before the app exits.
 */
package net.valviria.AtfalZaman1.view.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.cach.CartSharedPreference;
import net.valviria.AtfalZaman1.cach.SharedUser;
import net.valviria.AtfalZaman1.config.ContextWrapper;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.interfaces.IOffer;
import net.valviria.AtfalZaman1.model.Score;
import net.valviria.AtfalZaman1.presenter.CategoriesPresenter;
import net.valviria.AtfalZaman1.view.dialogs.CalenderDialogue;
import net.valviria.AtfalZaman1.view.dialogs.PartsDialogue;
import net.valviria.AtfalZaman1.view.dialogs.RegionsDialogue;
import net.valviria.AtfalZaman1.view.dialogs.RentDialogue;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Serves as its own listener for drawer items and action bar tabs. The presenter, the drawers and
 * currentActivity are all set in onCreate, and the click handlers rely on them being set before
 * any user input arrives.
 */
public class CategoriesActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ActionBar.TabListener {
    private Toolbar toolbar;
    private CustomTextView toolbarTitle;
    private RelativeLayout rl_cart;
    /**
     * Holds the same object as this and is assigned in onCreate after initUI. The anonymous
     * listeners use it as the Context for intents, toasts and dialogs, and they only run on clicks
     * after onCreate has returned.
     */
    CategoriesActivity currentActivity;
    private CategoriesPresenter presenter;
    private TextView tv_cart_count;
    private ImageView iv_banner, iv_drawer_search, iv_drawer_menu;
    private ViewPager viewPager;
    private ActionBar actionBar;
    // Tab titles
    private String[] tabs = {"الأقرب", "الأحدث", "العروض", "طيور", "مصنعات"};
    DrawerLayout drawer, drawer_search;
    private NavigationView navigationView, navigationView_search;
    /**
     * Only toggleDrawer flips this flag. The menu icon and swipe gestures change the drawer
     * through DrawerLayout directly and leave the flag as it was.
     */
    private boolean drawer_open = false;
    /**
     * Starts at 0, and onBackPressed raises it to 1 on the first press without ever raising it
     * further, so every later press shows the exit dialog.
     */
    private int backCounter = 0;
    private String mokhayemId = null;
    private String restId = null;
    private String malabId = null;
    private String shaleehId = null;
    private String allId = null;
    /**
     * Created by loadInterAdmob from onCreate and read by onBackPressed, so it is set before any
     * back press can reach it.
     */
    private InterstitialAd mInterstitialAd;
    private boolean firs_time_tab;
    public CalenderDialogue.ClickListener myListener;
    public PartsDialogue.ClickListener myListener_parts;
    public RentDialogue.ClickListener myListener_rent;
    public RegionsDialogue.ClickListener myListener_regions;

    /**
     * Needs the toolbarTitle that initUI looks up, which is why onCreate calls this after initUI.
     */
    private void initFonts() {
        toolbarTitle.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
    }

    /**
     * drawer and drawer_search both resolve to the same DrawerLayout from R.id.drawer_layout. The
     * menu icon drives its START side and the search icon drives its END side, so one layout hosts
     * two drawers.
     */
    private void setupDrawer() {
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState aligns the toggle's indicator with the drawer's open or closed state at the
        // time setup runs.
        toggle.syncState();
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        drawer_search = (DrawerLayout) findViewById(R.id.drawer_layout);
        final ActionBarDrawerToggle toggle_s = new ActionBarDrawerToggle(this, drawer_search, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer_search.setDrawerListener(toggle);
        toggle.syncState();

        iv_drawer_search = ((ImageView) findViewById(R.id.iv_drawer_search));
        iv_drawer_search.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {

                // The open state is read from the layout itself with isDrawerOpen, so the icon
                // still toggles correctly after the user swipes the drawer.
                if (drawer_search.isDrawerOpen(GravityCompat.END))
                    drawer_search.closeDrawer(GravityCompat.END);
                else
                    drawer_search.openDrawer(GravityCompat.END);
            }
        });

        iv_drawer_menu = ((ImageView) findViewById(R.id.iv_drawer_menu));
        iv_drawer_menu.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {

                if (drawer.isDrawerOpen(GravityCompat.START))
                    drawer.closeDrawer(GravityCompat.START);
                else
                    drawer.openDrawer(GravityCompat.START);
            }
        });
    }

    /**
     * The built-in title is turned off because the CustomTextView toolbar_title shows the screen
     * name and gets its own typeface in initFonts.
     */
    private void setupToolBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void attachBaseContext(final Context base) {
        // Whatever ContextWrapper.wrap applies to the base context is in place before onCreate, so
        // it covers the layout inflation and every later resource lookup.
        super.attachBaseContext(ContextWrapper.wrap(base));
    }

    /**
     * A user counts as logged in when the id under SharedUser.sharedID is non-empty. A missing key
     * reads as "" through the default, so a fresh install counts as logged out, and the logout
     * handler in initRightHeader writes "" back to reach the same state.
     */
    public boolean checkLogin() {
        String user_stored_id = getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE)
                .getString(SharedUser.sharedID, "");

        if (user_stored_id.equals("") || user_stored_id.equals(null))
            return false;
        else
            return true;
    }

    /**
     * Finishes this activity and sends the user to the home screen with a CATEGORY_HOME intent. It
     * then ends the process with System.exit(0), so no code after that call runs.
     */
    public void exitApp() {
        finish();

        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);

        finish();
        System.exit(0);
    }

    /**
     * Returns the cart count label looked up in initUI, which is null before initUI runs.
     */
    public TextView getCountTextView() {
        return tv_cart_count;
    }

    /**
     * Looks the view up again on each call, and updateHand uses it right after setContentView.
     */
    public LinearLayout getLLHand() {
        return (LinearLayout) findViewById(R.id.hand_ll);
    }

    /**
     * Both branches give the two control panel titles the bold typeface and white color and then
     * hide those items. onCreate calls this after initFontsDrawer, which has already styled the
     * same two items.
     */
    public void handleUserDrawer() {
        SharedPreferences settings = getSharedPreferences("user", Context.MODE_PRIVATE);
        String user_stored_id = getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE)
                .getString(SharedUser.sharedID, "");
        if (user_stored_id.equals(null) || user_stored_id.equals("")) {

            Menu menu = navigationView.getMenu();
            MenuItem mi = menu.findItem(R.id.nav_control_panel);
            // The title is wrapped in a SpannableString so the typeface span and the color span
            // can cover indexes 0 to its length, and setTitle then takes the styled text.
            SpannableString s = new SpannableString(mi.getTitle());
            s.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s.length(), 0);
            mi.setTitle(s);
            mi.setVisible(false);

            MenuItem mic = menu.findItem(R.id.nav_control_panel_consultant);
            SpannableString sc = new SpannableString(mic.getTitle());
            sc.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, sc.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            sc.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s.length(), 0);
            mic.setTitle(sc);
            mic.setVisible(false);
        } else {
            if (!("buyer").equals("seller")) {

                if (("buyer").equals("buyer") || ("buyer").equals("") || ("buyer").equals(null)) {

                    Menu menu = navigationView.getMenu();
                    MenuItem mi = menu.findItem(R.id.nav_control_panel);
                    SpannableString s = new SpannableString(mi.getTitle());
                    s.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s.length(), 0);
                    mi.setTitle(s);
                    mi.setVisible(false);

                    MenuItem mic = menu.findItem(R.id.nav_control_panel_consultant);
                    SpannableString sc = new SpannableString(mic.getTitle());
                    sc.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, sc.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    sc.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s.length(), 0);
                    mic.setTitle(sc);
                    mic.setVisible(false);
                }
            }
        }
    }

    /**
     * Starts the Flurry analytics session with logging turned on, and onCreate calls it as its
     * final step.
     */
    public void initFlurry() {
        // configure Flurry
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .build(this, "YOUR_FLURRY_API_KEY");

        FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
    }


    /**
     * Applies the same two spans to eleven drawer items: the bold typeface from Ma3allemApp over
     * the whole title, then a white foreground. Menu.findItem returns null for an id that is not
     * in the menu, and the next getTitle call would then throw, so each of these ids must exist in
     * the drawer menu that setupDrawer attaches.
     */
    public void initFontsDrawer() {
        Menu menu = navigationView.getMenu();
        MenuItem mi = menu.findItem(R.id.nav_control_panel);
        SpannableString s = new SpannableString(mi.getTitle());
        s.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s.length(), 0);
        mi.setTitle(s);

        MenuItem mic = menu.findItem(R.id.nav_control_panel_consultant);
        SpannableString sc = new SpannableString(mic.getTitle());
        sc.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, sc.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sc.setSpan(new ForegroundColorSpan(Color.WHITE), 0, sc.length(), 0);
        mic.setTitle(sc);

        MenuItem mica = menu.findItem(R.id.nav_activities);
        SpannableString sca = new SpannableString(mica.getTitle());
        sca.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, sca.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sca.setSpan(new ForegroundColorSpan(Color.WHITE), 0, sca.length(), 0);
        mica.setTitle(sca);

        MenuItem micb = menu.findItem(R.id.nav_our_apps);
        SpannableString scb = new SpannableString(micb.getTitle());
        scb.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, scb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        scb.setSpan(new ForegroundColorSpan(Color.WHITE), 0, scb.length(), 0);
        micb.setTitle(scb);


        MenuItem micc = menu.findItem(R.id.nav_share);
        SpannableString scc = new SpannableString(micc.getTitle());
        scc.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, scc.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        scc.setSpan(new ForegroundColorSpan(Color.WHITE), 0, scc.length(), 0);
        micc.setTitle(scc);


        MenuItem micd = menu.findItem(R.id.nav_rate);
        SpannableString scd = new SpannableString(micd.getTitle());
        scd.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, scd.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        scd.setSpan(new ForegroundColorSpan(Color.WHITE), 0, scd.length(), 0);
        micd.setTitle(scd);

        MenuItem mice = menu.findItem(R.id.nav_about);
        SpannableString sce = new SpannableString(mice.getTitle());
        sce.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, sce.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sce.setSpan(new ForegroundColorSpan(Color.WHITE), 0, sce.length(), 0);
        mice.setTitle(sce);


        MenuItem micf = menu.findItem(R.id.nav_contact_us);
        SpannableString scf = new SpannableString(micf.getTitle());
        scf.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, scf.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        scf.setSpan(new ForegroundColorSpan(Color.WHITE), 0, scf.length(), 0);
        micf.setTitle(scf);

        MenuItem micg = menu.findItem(R.id.nav_news);
        SpannableString scg = new SpannableString(micg.getTitle());
        scg.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, scg.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        scg.setSpan(new ForegroundColorSpan(Color.WHITE), 0, scg.length(), 0);
        micg.setTitle(scg);


        MenuItem mich = menu.findItem(R.id.nav_points);
        SpannableString sch = new SpannableString(mich.getTitle());
        sch.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, sch.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sch.setSpan(new ForegroundColorSpan(Color.WHITE), 0, sch.length(), 0);
        mich.setTitle(sch);

        MenuItem mici = menu.findItem(R.id.nav_lang);
        SpannableString sci = new SpannableString(mici.getTitle());
        sci.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, sci.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sci.setSpan(new ForegroundColorSpan(Color.WHITE), 0, sci.length(), 0);
        mici.setTitle(sci);

    }

    /**
     * Runs from initUI and again from every onResume. This lets the header pick up a login that
     * finished in SignInActivity. Each run replaces the two click listeners rather than adding
     * more.
     */
    public void initRightHeader() {
        // getHeaderView(0) requires the NavigationView to have at least one header view.
        View header = navigationView.getHeaderView(0);
        final TextView tv_mail = (TextView) header.findViewById(R.id.tvEmail);
        final TextView tv_name = (TextView) header.findViewById(R.id.tvName);
        final TextView tv_login_or_register = (TextView) header.findViewById(R.id.tv_login_or_register);

        String user_stored_id = getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE)
                .getString(SharedUser.sharedID, "");

        // The empty logged-out branch leaves whatever text the header already shows.
        if (user_stored_id.equals("") || user_stored_id.equals(null)) {
        } else {
            tv_login_or_register.setText(R.string.log_out);
            // The name line is the activation_id string followed by the stored display name, or by
            // nothing if sharedDNAME is absent.
            tv_name.setText(getResources().getString(R.string.activation_id) + getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).getString(SharedUser.sharedDNAME, ""));
            tv_mail.setText(R.string.login_register);
        }


        // When the user is logged in, a click closes the drawer through toggleDrawer and opens
        // PointsActivity. Otherwise it shows the login alert.
        tv_mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {
                    toggleDrawer();
                    startActivity(new Intent(currentActivity, PointsActivity.class));
                } else {
                    showAlertLogin(getResources().getString(R.string.activation_id2));
                }
            }
        });

        tv_login_or_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {
                    // commit() writes the empty id synchronously, so the logged-out state is on
                    // disk before the restart below.
                    getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).edit().putString(SharedUser.sharedID, "").commit();
                    Ma3allemApp.getInstance().makeToast("تم تسجيل الخروج", currentActivity);
                    Intent i = new Intent(currentActivity, MainPageActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes every screen of the current task,
                    // so MainPageActivity becomes the only activity and back cannot return to a
                    // logged-in screen.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    finish();
                    startActivity(i);

                } else {

                    startActivity(new Intent(currentActivity, SignInActivity.class));
                }
            }
        });
    }

    /**
     * Reads the cart count as a string from CartSharedPreference, defaulting to "0", sets the cart
     * click gate, and fills the drawer header. It needs navigationView from setupDrawer, which
     * onCreate runs first.
     */
    public void initUI() {
        toolbarTitle = (CustomTextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.categories);

        View rl_header_banner = findViewById(R.id.rl_header_banner);
        tv_cart_count = (TextView) findViewById(R.id.tvCount);
        tv_cart_count.setText(String.valueOf(getSharedPreferences(CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE).getString(CartSharedPreference.sharedCount, "0")));

        tv_cart_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        rl_cart = (RelativeLayout) findViewById(R.id.rl_cart);
        // The cart screen opens only for a logged-in user, and everyone else gets the login alert.
        rl_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin())
                    startActivity(new Intent(currentActivity, CartActivity.class));
                else
                    showAlertLogin("أوردر");
            }
        });
        initRightHeader();

    }

    /**
     * Creates the interstitial and starts loading it. Loading is asynchronous, so isLoaded stays
     * false until the request finishes, and onBackPressed checks it before showing anything.
     */
    public void loadInterAdmob() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");

        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);

        // Set the AdListener.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
        });
    }

    public void loadStartApp() {
    }

    public void loadNativeAdmob() {

    }

    /**
     * When the device is offline, this only shows a toast. The presenter's request runs only when
     * isOnline is true.
     */
    public void makeGetCategories() {
        if (!Ma3allemApp.getInstance().isOnline()) {
            Ma3allemApp.getInstance().makeToast("برجاء التأكد من وجود انترنت", currentActivity);
            findViewById(R.id.no_internet_layout);
        } else {
            presenter.makeGetCategories();
        }
    }


    /**
     * First press (counter 0): if the interstitial has loaded, it and a StartApp ad are shown; the
     * counter becomes 1 and the screen stays. Second and later presses (counter 1): a yes/no
     * dialog appears, where yes calls exitApp and no just dismisses it. super.onBackPressed is
     * never called, so back never finishes the activity on its own.
     */
    @Override
    public void onBackPressed() {
        if (backCounter == 1) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.app_name)
                    .setMessage("هل تريد الخروج؟")
                    .setIcon(null)
                    .setPositiveButton("نعم", new
                            DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    exitApp();
                                }
                            }
                    )
                    .setNegativeButton("لا", null)
                    .show();
        } else if (backCounter == 0) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                StartAppAd.showAd(this);
            }
            backCounter++;
        }
    }

    /**
     * Applies the same login gate as the rl_cart listener: it opens the cart screen when logged in
     * and shows the login alert otherwise.
     */
    public void onCartClicked() {
        if (checkLogin())
            startActivity(new Intent(currentActivity, CartActivity.class));
        else
            showAlertLogin("أوردر");
    }

    public void onCartTextClicked() {
        if (checkLogin())
            startActivity(new Intent(currentActivity, CartActivity.class));
        else
            showAlertLogin("أوردر");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A window feature must be requested before setContentView, so this call has to stay ahead
        // of the layout inflation.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

        Window w = getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Taken together with the lines above, the window ends with the translucent status flag
        // cleared and the system bar background drawing flag set.
        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        setContentView(R.layout.layout_cats_activity);

        // updateHand finds hand_ll in the layout, so it has to run after setContentView.
        updateHand();
        setupToolBar();
        setupDrawer();
        initUI();
        initFonts();
        initFontsDrawer();

        currentActivity = this;
        // The null check keeps a single presenter per activity instance. onResume and onPause call
        // it without a check, which relies on it being created here.
        if (presenter == null)
            presenter = new CategoriesPresenter(currentActivity);

        handleUserDrawer();

        loadInterAdmob();

        if (!Ma3allemApp.getInstance().isOnline())
            Ma3allemApp.getInstance().makeToast(getString(R.string.online), currentActivity);

        initFlurry();
    }

    /**
     * Four items require a login through checkLogin: the consultant panel, activities, the control
     * panel and points. The others open their screens directly. Every case ends at the shared
     * drawer close below.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        switch (id) {

            case R.id.nav_control_panel_consultant: {
                if (checkLogin())
                    startActivity(new Intent(this, ControlPanelActivity.class));
                else
                    showAlertLogin("لوحة التحكم");
                toggleDrawer();
                break;
            }

            case R.id.nav_main_panel: {
                toggleDrawer();
                startActivity(new Intent(this, MainPanelActivity.class));
                break;
            }
            case R.id.nav_activities: {
                if (checkLogin())
                    startActivity(new Intent(this, ActivitiesActivity.class));
                else
                    showAlertLogin(getResources().getString(R.string.mukhel_kabil));

                toggleDrawer();
                break;
            }
            case R.id.nav_control_panel: {

                if (checkLogin())
                    startActivity(new Intent(this, ControlPanelActivity.class));
                else
                    showAlertLogin("إضافة جديد");
                toggleDrawer();
                break;
            }
            case R.id.nav_news: {
                toggleDrawer();
                startActivity(new Intent(this, NewsActivity.class));
                break;
            }

            // Unlike the other cases, the drawer toggle here happens only when the user is logged
            // in.
            case R.id.nav_points: {
                if (checkLogin()) {
                    toggleDrawer();
                    startActivity(new Intent(this, PointsActivity.class));
                } else
                    showAlertLogin(getResources().getString(R.string.login_register2));
                break;
            }

            case R.id.nav_our_apps: {
                startActivity(new Intent(this, OurAppsActivity.class));
                toggleDrawer();
                break;
            }
            case R.id.nav_rate: {
                toggleDrawer();
                // Tries the market: scheme first. If no app can handle it,
                // ActivityNotFoundException leads to the web store page for the same package name.
                Uri uri = Uri.parse("market://details?id=" + Ma3allemApp.context.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store out of this app's back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as a separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + Ma3allemApp.context.getPackageName())));
                }
                break;
            }
            case R.id.nav_share: {
                toggleDrawer();
                // Sends plain text through ACTION_SEND, and the chooser lets the user pick the
                // target app each time.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "تطبيق حضانة أبلة فضيلة\nhttps://www.app-store.example/baby");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share via"));
                break;
            }
            case R.id.nav_contact_us: {
                toggleDrawer();
                startActivity(new Intent(this, ContactUsActivity.class));
                break;
            }
            case R.id.nav_about: {

                startActivity(new Intent(this, AboutActivity.class));
                toggleDrawer();
                break;
            }

            case R.id.nav_lang: {
                toggleDrawer();
                // Passes the R.string.lang value of the current locale to the language helper.
                Ma3allemApp.getLanguage().setLang(this, getResources().getString(R.string.lang));
                break;
            }
            default:
                break;
        }

        // Whatever toggleDrawer did in the case above, this close leaves the START drawer shut.
        // Returning true marks the item as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);


        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTabSelected(final ActionBar.Tab tab, FragmentTransaction ft) {

        // Keeps the pager page in step with the tab's position.
        viewPager.setCurrentItem(tab.getPosition());

    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
        // probably ignore this event
    }

    /**
     * Re-reads the login state into the header each time the screen comes back, for example after
     * SignInActivity or PointsActivity closes.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The presenter is created in onCreate, so it already exists when this first runs.
        presenter.onResume();

        initRightHeader();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    /**
     * Opens or closes the START drawer based only on the drawer_open flag, then flips the flag.
     */
    public void toggleDrawer() {
        if (!drawer_open) {
            drawer.openDrawer(Gravity.START);
            drawer_open = true;
        } else {
            drawer.closeDrawer(Gravity.START);
            drawer_open = false;
        }
    }

    public void showAlertLogin(String screen) {

        // Shows the app name as the title, a fixed Arabic message asking the user to log in first,
        // and a single close button. Nothing here navigates to a sign-in screen.
        AlertDialog alertDialog = new AlertDialog.Builder(currentActivity)
                .setTitle(R.string.app_name)
                .setMessage("يجب تسجيل الدخول أولا")
                .setIcon(null)
                .setNegativeButton("إغلاق", null)
                .show();
    }

    /**
     * Requests the banner through the IOffer Retrofit interface, and the result arrives in the
     * callback. When the response or its result is null, clicks on iv_banner are set to open
     * OfferActivity. A non-null result or a failure leaves the banner unchanged.
     */
    public void updateBannerFromServer() {
        IOffer i = Ma3allemApp.getRestAdapter().create(IOffer.class);
        i.getOfferBanner(new Callback<Score>() {
            @Override
            public void success(Score responseBanner, Response response) {
                if ((responseBanner == null) || (responseBanner.getResult() == null)) {
                    iv_banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            currentActivity.startActivity(new Intent(currentActivity, OfferActivity.class));
                        }
                    });
                }

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    public void updateHand() {
        // Compares the stored count as a string. For example, "3" makes the hand visible, while a
        // missing key reads as "0" and makes it INVISIBLE, which keeps its layout space.
        if (getSharedPreferences(CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE).getString(CartSharedPreference.sharedCount, "0").equals("0"))
            getLLHand().setVisibility(View.INVISIBLE);
        else getLLHand().setVisibility(View.VISIBLE);
    }

}
