/*
 * Shows one category's subcategory screen. onCreate builds the toolbar, the navigation drawer and
 * the ad views, then creates a SubCategoriesPresenter keyed by the cat_id extra, and that
 * presenter loads the data. Login state is read from the user SharedPreferences each time it is
 * needed: an empty stored id means signed out, and checkLogin, the drawer header and the drawer
 * menu all use that rule. onResume refreshes the header, requests the offer banner and resumes the
 * banner ad, so it depends on onCreate having set the presenter and the AdView first. Back
 * navigation shows an interstitial on the first press and leaves on the second.
 */
package net.valviria.AtfalZaman1.view.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.cach.CartSharedPreference;
import net.valviria.AtfalZaman1.cach.SharedUser;
import net.valviria.AtfalZaman1.config.ContextWrapper;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.model.Score;
import net.valviria.AtfalZaman1.interfaces.IOffer;
import net.valviria.AtfalZaman1.presenter.SubCategoriesPresenter;
import net.valviria.AtfalZaman1.view.dialogs.CalenderDialogue;
import net.valviria.AtfalZaman1.view.dialogs.PartsDialogue;
import net.valviria.AtfalZaman1.view.dialogs.RegionsDialogue;
import net.valviria.AtfalZaman1.view.dialogs.RentDialogue;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Serves as the listener for drawer menu clicks through onNavigationItemSelected and for
 * action-bar tab changes through the three onTab methods.
 */
public class SubCategoriesActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ActionBar.TabListener {
    public RegionsDialogue.ClickListener myListener_regions;
    public PartsDialogue.ClickListener myListener_parts;
    public RentDialogue.ClickListener myListener_rent;
    private NavigationView navigationView_search;
    private Toolbar toolbar;
    private ViewPager viewPager;
    private ActionBar actionBar;
    private CustomTextView toolbarTitle;
    private NavigationView navigationView;
    private ImageView iv_back;
    private ImageView iv_banner;
    private DrawerLayout drawer_search;

    public CalenderDialogue.ClickListener myListener;
    private String[] tabs = {"الأقرب", "الأحدث", "العروض", "طيور", "مصنعات"};

    private String restId;
    private String allId;
    private String malabId;
    private String mokhayemId;
    private String shaleehId;
    private boolean firs_time_tab;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    private RelativeLayout rl_cart;
    private TextView tv_cart_count;
    DrawerLayout drawer;
    SubCategoriesActivity self;

    /**
     * Holds the end-side drawer state only as toggleDrawer sets it; opening or closing the drawer
     * any other way leaves this flag unchanged.
     */
    private boolean drawer_open = false;

    /**
     * Counts back presses handled by onBackPressed: 0 means the next press shows the interstitial,
     * and 1 means the next press leaves the screen.
     */
    private int backCounter = 0;

    /**
     * Created once in onCreate; onPause and onResume forward to it, so it must exist before the
     * first resume.
     */
    private SubCategoriesPresenter presenter;

    /**
     * Gives callers the cart badge view so they can write a new count into it; it is null until
     * initUI has run.
     */
    public TextView getCountTextView() {
        return tv_cart_count;
    }

    private void initFonts() {
        toolbarTitle.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
    }

    /**
     * toggle gets no toolbar, so it only follows drawer state through the listener, and syncState
     * aligns it with whether the drawer is open now. drawer_search looks up the same layout id, so
     * it refers to the same DrawerLayout as drawer. navigationView must be bound here before
     * initFontsDrawer, handleUserDrawer or initRightHeader read its menu or header.
     */
    private void setupDrawer() {
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        drawer_search = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle_sesrch = new ActionBarDrawerToggle(this, drawer_search, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer_search.setDrawerListener(toggle);
        toggle.syncState();
    }

    /**
     * The built-in title is hidden because toolbarTitle, filled in initUI, shows the category
     * title instead.
     */
    private void setupToolBar() {
        toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    /**
     * Every resource lookup of this activity goes through the context returned by
     * ContextWrapper.wrap, and it is installed here before onCreate runs.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextWrapper.wrap(newBase));
    }

    /**
     * Returns true only when a non-empty user id is stored; a missing key falls back to "" and so
     * counts as signed out.
     */
    public boolean checkLogin() {
        SharedPreferences sp = SubCategoriesActivity.this.getSharedPreferences(
                SharedUser.shared_pref_NAME, Context.MODE_PRIVATE);
        String s = sp.getString(SharedUser.sharedID, "");

        if (s.equals("") || s.equals(null)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Finishes this activity, brings up the home screen, then ends the whole process with
     * System.exit(0), which also takes down any other activities of the app.
     */
    public void exitApp() {
        finish();
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(startMain);
        finish();
        System.exit(0);
    }



    /**
     * Looks the view up on each call instead of caching it.
     */
    public LinearLayout getLLHand() {
        return (LinearLayout) findViewById(R.id.llHand);
    }

    /**
     * Styles and hides the two control-panel menu items. With no stored id the first branch hides
     * them. With an id stored, the fixed role literal lands in the second branch, which repeats
     * the same steps, so the items end up hidden whether or not the user is signed in.
     */
    public void handleUserDrawer() {
        SharedPreferences spuser = SubCategoriesActivity.this
                .getSharedPreferences("user", Context.MODE_PRIVATE);

        SharedPreferences sp = SubCategoriesActivity.this
                .getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE);
        String s = sp.getString(SharedUser.sharedID, "");

        if (s.equals(null) || s.equals("")) {//if /not registered
            Menu menu = navigationView.getMenu();
            MenuItem target = menu.findItem(R.id.nav_control_panel);
            SpannableString spanString = new SpannableString(target.getTitle());
            // The bold typeface covers the whole title with SPAN_INCLUSIVE_INCLUSIVE, so text
            // added at either end takes it too, and the title is colored white; hiding the item
            // afterwards keeps that styling in case it is shown later.
            spanString.setSpan(
                    new CustomTypefaceSpan("",
                            Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()),
                    0, spanString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(Color.WHITE), 0,
                    spanString.length(), 0);
            target.setTitle(spanString);
            target.setVisible(false);

            MenuItem target2 = menu.findItem(R.id.nav_control_panel_supplier);
            SpannableString spanString2 = new SpannableString(target2.getTitle());
            spanString2.setSpan(
                    new CustomTypefaceSpan("",
                            Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()),
                    0, spanString2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spanString2.setSpan(new ForegroundColorSpan(Color.WHITE), 0,
                    spanString2.length(), 0);
            target2.setTitle(spanString2);
            target2.setVisible(false);
        } else {//registered
            // the role is fixed to "buyer"; a seller would keep the menu items unchanged
            if ("buyer".equals("seller")) {
            } else if ("buyer".equals("buyer")
                    || "buyer".equals("")
                    || "buyer".equals(null)) {
                Menu menu = navigationView.getMenu();
                MenuItem target = menu.findItem(R.id.nav_control_panel);
                SpannableString spanString = new SpannableString(target.getTitle());
                spanString.setSpan(
                        new CustomTypefaceSpan("",
                                Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()),
                        0, spanString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spanString.setSpan(new ForegroundColorSpan(Color.WHITE), 0,
                        spanString.length(), 0);
                target.setTitle(spanString);
                target.setVisible(false);

                MenuItem target2 = menu.findItem(R.id.nav_control_panel_supplier);
                SpannableString spanString2 = new SpannableString(target2.getTitle());
                spanString2.setSpan(
                        new CustomTypefaceSpan("",
                                Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()),
                        0, spanString2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spanString2.setSpan(new ForegroundColorSpan(Color.WHITE), 0,
                        spanString2.length(), 0);
                target2.setTitle(spanString2);
                target2.setVisible(false);
            }
        }
    }

    /**
     * Applies the bold typeface and white color to nine drawer titles, one block per item id. Each
     * block wraps the current title in a new SpannableString, so calling this again wraps titles
     * that are already styled. Every id must exist in the menu, because findItem returns null for
     * an unknown id and getTitle would then fail.
     */
    public void initFontsDrawer() {
        Menu menu = navigationView.getMenu();
        MenuItem target = menu.findItem(R.id.nav_control_panel);
        SpannableString spanString = new SpannableString(target.getTitle());
        spanString.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance()
                        .getTypeFace_29ltbukrabold()), 0, spanString.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(Color.WHITE), 0,
                spanString.length(), 0);
        target.setTitle(spanString);

        MenuItem target2 = menu.findItem(R.id.nav_control_panel_supplier);
        SpannableString spanString2 = new SpannableString(target2.getTitle());
        spanString2.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance()
                        .getTypeFace_29ltbukrabold()), 0, spanString2.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanString2.setSpan(new ForegroundColorSpan(Color.WHITE), 0,
                spanString2.length(), 0);
        target2.setTitle(spanString2);

        MenuItem target3 = menu.findItem(R.id.nav_share);
        SpannableString spanString3 = new SpannableString(target3.getTitle());
        spanString3.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance()
                        .getTypeFace_29ltbukrabold()), 0, spanString3.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanString3.setSpan(new ForegroundColorSpan(Color.WHITE), 0,
                spanString3.length(), 0);
        target3.setTitle(spanString3);

        MenuItem target4 = menu.findItem(R.id.nav_rate);
        SpannableString spanString4 = new SpannableString(target4.getTitle());
        spanString4.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance()
                        .getTypeFace_29ltbukrabold()), 0, spanString4.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanString4.setSpan(new ForegroundColorSpan(Color.WHITE), 0,
                spanString4.length(), 0);
        target4.setTitle(spanString4);

        MenuItem target5 = menu.findItem(R.id.nav_about);
        SpannableString spanString5 = new SpannableString(target5.getTitle());
        spanString5.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance()
                        .getTypeFace_29ltbukrabold()), 0, spanString5.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanString5.setSpan(new ForegroundColorSpan(Color.WHITE), 0,
                spanString5.length(), 0);
        target5.setTitle(spanString5);

        MenuItem target6 = menu.findItem(R.id.nav_contact);
        SpannableString spanString6 = new SpannableString(target6.getTitle());
        spanString6.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance()
                        .getTypeFace_29ltbukrabold()), 0, spanString6.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanString6.setSpan(new ForegroundColorSpan(Color.WHITE), 0,
                spanString6.length(), 0);
        target6.setTitle(spanString6);

        MenuItem target7 = menu.findItem(R.id.nav_news);
        SpannableString spanString7 = new SpannableString(target7.getTitle());
        spanString7.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance()
                        .getTypeFace_29ltbukrabold()), 0, spanString7.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanString7.setSpan(new ForegroundColorSpan(Color.WHITE), 0,
                spanString7.length(), 0);
        target7.setTitle(spanString7);

        MenuItem target8 = menu.findItem(R.id.nav_points);
        SpannableString spanString8 = new SpannableString(target8.getTitle());
        spanString8.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance()
                        .getTypeFace_29ltbukrabold()), 0, spanString8.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanString8.setSpan(new ForegroundColorSpan(Color.WHITE), 0,
                spanString8.length(), 0);
        target8.setTitle(spanString8);

        MenuItem target9 = menu.findItem(R.id.nav_language);
        SpannableString spanString9 = new SpannableString(target9.getTitle());
        spanString9.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance()
                        .getTypeFace_29ltbukrabold()), 0, spanString9.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanString9.setSpan(new ForegroundColorSpan(Color.WHITE), 0,
                spanString9.length(), 0);
        target9.setTitle(spanString9);
    }


    /**
     * Header index 0 is the first header view of the drawer. When signed out, the three labels
     * keep the text from the layout. Because onResume calls this, coming back from sign-in
     * relabels the header with the profile and sign-out texts and the welcome line.
     */
    public void initRightHeader() {
        View hView = navigationView.getHeaderView(0);
        TextView textLogin = (TextView) hView.findViewById(R.id.textLogin);
        TextView textSignUp = (TextView) hView.findViewById(R.id.textSignUp);
        final TextView textSignOut = (TextView) hView.findViewById(R.id.textSignOut);

        SharedPreferences sp = SubCategoriesActivity.this
                .getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE);
        String s = sp.getString(SharedUser.sharedID, "");

        if (s.equals("") || s.equals(null)) {//if not registered
        } else {
            textSignOut.setText(R.string.menu_profile);
            textSignUp.setText(R.string.exit_acount);

            SharedPreferences sp2 = SubCategoriesActivity.this
                    .getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE);
            String welcomed = sp2.getString(SharedUser.sharedDNAME, "");
            // The welcome string is followed directly by the stored display name, which is "" when
            // none was saved.
            textLogin.setText(getResources().getString(R.string.welcome)
                    + welcomed);
        }


        // Reads login state when the label is clicked, not when the header was built, so the
        // action always matches the current preferences.
        textSignUp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                SharedPreferences sp = SubCategoriesActivity.this
                        .getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE);
                String s = sp.getString(SharedUser.sharedID, "");
                if (s.equals("") || s.equals(null)) {// not registered
                    Intent i = new Intent(SubCategoriesActivity.this,
                            SignInActivity.class);
                    startActivity(i);
                    drawer.closeDrawer(Gravity.START);
                } else {

                    // Clears both the id and the display name with commit, which writes
                    // synchronously, so the values are already stored when SignInActivity is
                    // started.
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putString(SharedUser.sharedID, "");
                    edit.putString(SharedUser.sharedDNAME, "");
                    edit.commit();
                    Toast ts = Toast.makeText(Ma3allemApp.context, "تم الخروج",
                            Toast.LENGTH_SHORT);
                    // Toast.getView can return null, so the background tint is applied only when a
                    // view exists; self must already be assigned, which onCreate does.
                    if (ts.getView() != null) ts.getView().setBackgroundColor(
                            self.getResources().getColor(
                                    R.color.toast_background));
                    ts.show();
                    Intent i = new Intent(SubCategoriesActivity.this,
                            SignInActivity.class);
                    startActivity(i);
                    drawer.closeDrawer(Gravity.START);
                }
            }
        });
        // toggleDrawer flips the end-side drawer and drawer_open, while the closeDrawer(START)
        // call in each branch acts on the start side.
        textSignOut.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleDrawer();
                SharedPreferences sp = SubCategoriesActivity.this
                        .getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE);
                String s = sp.getString(SharedUser.sharedID, "");
                if (s.equals("") || s.equals(null)) {// not registered
                    Intent i = new Intent(SubCategoriesActivity.this,
                            SignUpActivity.class);
                    startActivity(i);
                    drawer.closeDrawer(Gravity.START);
                } else {
                    Intent i = new Intent(SubCategoriesActivity.this,
                            ProfileActivity.class);
                    startActivity(i);
                    drawer.closeDrawer(Gravity.START);
                }
            }
        });
    }


    /**
     * The launching Intent must carry extras, because getExtras() returns null otherwise and
     * getString would throw; a missing cat_title key just gives an empty title.
     */
    public void initUI() {
        toolbarTitle = (CustomTextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getIntent().getExtras().getString("cat_title", ""));

        findViewById(R.id.tab);
        tv_cart_count = (TextView) findViewById(R.id.tv_cart_count);
        SharedPreferences sp = SubCategoriesActivity.this.getSharedPreferences(
                CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE);
        // The cart count is stored as a string, and "0" is shown when nothing has been saved yet.
        String s = sp.getString(CartSharedPreference.sharedCount, "0");
        tv_cart_count.setText(String.valueOf(s));

        tv_cart_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Tapping anywhere on the cart area goes through onCartClicked, which checks login before
        // opening the cart.
        rl_cart = (RelativeLayout) findViewById(R.id.rl_cart);
        rl_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCartClicked();
            }
        });

        // The toolbar back arrow goes through onBackPressed, so it follows the same two-press ad
        // rule as the system back key.
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * Each call builds a new InterstitialAd and replaces the previous one. The load is
     * asynchronous, so isLoaded in onBackPressed stays false until it finishes. When the user
     * closes the interstitial, onAdClosed shows a StartApp ad.
     */
    public void loadInterAdmob() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadStartApp();
            }

        });
    }

    /**
     * Binds the banner AdView from the layout and requests an ad; onResume later calls
     * mAdView.resume, so this must run in onCreate first.
     */
    public void loadNativeAdmob() {
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadStartApp();
            }

        });
    }

    /**
     * Shows a StartApp ad right away, with this activity as the host.
     */
    public void loadStartApp() {
        StartAppAd.showAd(this);
    }

    /**
     * When the device is offline it only shows a toast through self, which must already be
     * assigned; when online it hands the request to the presenter.
     */
    public void makeGetCategories() {
        if (!Ma3allemApp.getInstance().isOnline()) {
            Ma3allemApp.getInstance().makeToast(
                    "برجاء التأكد من وجود انترنت", self);
            findViewById(R.id.pbar);
        } else {
            presenter.makeGetSubCategories();
        }
    }

    /**
     * Trace: on the first press backCounter is 0, so the interstitial and a StartApp ad are shown
     * if the interstitial has finished loading, and the counter moves to 1 either way; the second
     * press reaches super.onBackPressed and leaves. Nothing here resets the counter, so after that
     * first press every later press leaves at once.
     */
    @Override
    public void onBackPressed() {
        if (backCounter == 1) {
            super.onBackPressed();
        } else if (backCounter == 0) {
            // mInterstitialAd is assigned in onCreate through loadInterAdmob, so it is non-null by
            // the time back is pressed.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                StartAppAd.showAd(this);
            }
            backCounter++;
        }
    }


    /**
     * A signed-in user opens CartActivity; otherwise the login-required dialog is shown instead.
     */
    public void onCartClicked() {
        if (checkLogin()) {
            Intent i = new Intent(SubCategoriesActivity.this, CartActivity.class);
            startActivity(i);
        } else {
            showAlertLogin("أوردر");
        }
    }

    /**
     * Follows the same login rule as onCartClicked and opens the same screen.
     */
    public void onCartTextClicked() {
        if (checkLogin()) {
            Intent i = new Intent(SubCategoriesActivity.this, CartActivity.class);
            startActivity(i);
        } else {
            showAlertLogin("أوردر");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        // The translucent-status flag is added and then cleared, which leaves it off.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the system bar backgrounds
        // itself.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setContentView(R.layout.activity_sub_categories);

        // The order matters: the toolbar comes before the drawer, and the drawer comes before
        // initFontsDrawer and handleUserDrawer, because both read navigationView; initUI must run
        // before initFonts styles toolbarTitle.
        updateHand();
        setupToolBar();
        setupDrawer();
        initUI();
        initFonts();
        initFontsDrawer();

        // self is assigned only here, after the UI setup, and dialogs, toasts and the presenter
        // all use it.
        self = this;

        // On a new instance presenter is null, so it is created here with the cat_id extra, or
        // with "" when that key is missing.
        if (presenter == null) {
            presenter = new SubCategoriesPresenter(self, getIntent().getExtras().getString("cat_id", ""));
        }

        handleUserDrawer();

        // The banner and the interstitial are requested last, once the layout and the listeners
        // exist.
        loadNativeAdmob();
        loadInterAdmob();
    }

    /**
     * Each case runs its action and adjusts the drawer, and the closeDrawer(END) after the switch
     * runs for every item. For example, nav_points while signed out skips toggleDrawer, shows the
     * dialog, and is still closed by that final call.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Handle navigation view item clicks here.
        int id = item.getItemId();

        switch (id) {
            case R.id.nav_control_panel:
                if (checkLogin()) {
                    startActivity(new Intent(this, ControlPanelActivity.class));
                } else {
                    showAlertLogin("إضافة جديد");

                }
                toggleDrawer();
                break;
            case R.id.nav_control_panel_supplier:
                if (checkLogin()) {
                    startActivity(new Intent(this, ControlPanelActivity.class));
                } else {
                    showAlertLogin("لوحة التحكم");
                }
                toggleDrawer();
                break;
            case R.id.nav_about:
                startActivity(new Intent(this, AboutActivity.class));
                toggleDrawer();
                break;

            case R.id.nav_contact:
                toggleDrawer();
                startActivity(new Intent(this, ContactUsActivity.class));
                break;
            case R.id.nav_share:
                toggleDrawer();

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "تطبيق المتجر\nhttps://www.store.example/souq");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share via"));
                break;
            case R.id.nav_rate:
                toggleDrawer();
                // The market scheme opens the app's store page; if no installed app handles it,
                // ActivityNotFoundException is caught and the same page is opened in a browser
                // through its web address.
                Uri uri = Uri.parse("market://details?id=" + Ma3allemApp.context.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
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
            case R.id.nav_language:
                toggleDrawer();
                // Switches the app language through the shared language helper, using the Arabic
                // code from resources.
                Ma3allemApp.getLanguage().setLang(this, getResources().getString(R.string.lang_arabic));
                break;

            case R.id.nav_points:
                if (checkLogin()) {
                    toggleDrawer();
                    startActivity(new Intent(this, PointsActivity.class));
                } else {
                    showAlertLogin(getResources().getString(R.string.my_points));
                }
                break;

            case R.id.nav_news:
                toggleDrawer();
                startActivity(new Intent(this, NewsActivity.class));
                break;
        }

        // The drawer is looked up again from the layout, and closing its end side makes sure it
        // ends closed whatever toggleDrawer did in the case.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.END);
        return true;
    }


    /**
     * No menu item is handled here; every selection goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Forwards the pause to the presenter, which must already exist from onCreate.
     */
    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    /**
     * Header labels are rebuilt on each resume so a sign-in or sign-out made on another screen
     * shows up; mAdView.resume needs loadNativeAdmob to have run in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
        initRightHeader();
        updateHand();
        updateBannerFromServer();
        mAdView.resume();
    }


    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    /**
     * The tab position is used directly as the ViewPager page index.
     */
    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {

        viewPager.setCurrentItem(tab.getPosition());

    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    /**
     * The screen argument is not used in the dialog, so every caller gets the same login-required
     * message with a single close button.
     */
    public void showAlertLogin(String screen) {
        new AlertDialog.Builder(self)
                .setTitle(R.string.message)
                .setMessage("يجب تسجيل الدخول أولا")
                .setIcon(null)
                .setNegativeButton("إغلاق", null).show();
    }

    /**
     * Opens the end-side drawer when drawer_open is false and closes it otherwise, flipping the
     * flag each time.
     */
    public void toggleDrawer() {
        if (!drawer_open) {
            drawer.openDrawer(GravityCompat.END);
            drawer_open = true;
        } else {
            drawer.closeDrawer(GravityCompat.END);
            drawer_open = false;
        }
    }

    /**
     * Sends an asynchronous request through the Retrofit callback interface. Both callbacks have
     * empty bodies, so the result doesn't change the screen either way.
     */
    public void updateBannerFromServer() {
        IOffer iBanner = Ma3allemApp.getRestAdapter().create(IOffer.class);
        iBanner.getOfferBanner(new Callback<Score>() {

            @Override
            public void failure(RetrofitError error) {
            }

            @Override
            public void success(Score score, Response response) {
            }
        });
    }

    /**
     * The body is empty, and both onCreate and onResume call it, so anything added here runs on
     * every resume.
     */
    public void updateHand() {
    }

}
