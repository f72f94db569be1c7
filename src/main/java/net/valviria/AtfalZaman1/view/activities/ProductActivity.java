/*
 * Shows the product list for a sub-category passed in the launching intent, with a toolbar, a menu
 * drawer, a search drawer and ads. onCreate builds the views in a fixed order, then creates a
 * ProductPresenter from the "sub_cat_id" extra; onPause and onResume pass lifecycle events on to
 * that presenter. Login state is read fresh from the SharedUser preferences id each time it is
 * needed. That state decides the drawer header labels, cart access and whether menu actions open a
 * screen or show a login alert. The search drawer keeps the chosen category in searchCategory and
 * starts SearchActivity with the typed fields, and the first back press tries to show an
 * interstitial while the second leaves.
 */
package net.valviria.AtfalZaman1.view.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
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
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import net.valviria.AtfalZaman1.interfaces.IOffer;
import net.valviria.AtfalZaman1.model.Score;
import net.valviria.AtfalZaman1.presenter.ProductPresenter;
import net.valviria.AtfalZaman1.view.dialogs.CalenderDialogue;
import net.valviria.AtfalZaman1.view.dialogs.PartsDialogue;
import net.valviria.AtfalZaman1.view.dialogs.RegionsDialogue;
import net.valviria.AtfalZaman1.view.dialogs.RentDialogue;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Receives ActionBar tab callbacks and drawer menu item callbacks; navigationView sends its item
 * clicks to onNavigationItemSelected.
 */
public class ProductActivity extends AppCompatActivity implements
        ActionBar.TabListener, NavigationView.OnNavigationItemSelectedListener {


    /**
     * Set to this in onCreate after initUI. Listeners and callbacks use it as their Context, which
     * works because they only fire after onCreate has returned.
     */
    ProductActivity currentActivity;

    private Toolbar toolbar;
    private NavigationView navigationView;
    DrawerLayout drawer, drawer_search;
    private ImageView iv_drawer_menu;
    private ImageView iv_drawer_search;
    private CustomTextView toolbarTitle;
    private ImageView iv_banner;
    private ViewPager viewPager;
    private ActionBar actionBar;
    private ImageView iv_back;
    private TextView tv_cart_count;
    private NavigationView navigationView_search;
    /**
     * Category sent with a search; initSearchHeader starts it at "all" and the category buttons
     * overwrite it.
     */
    String searchCategory;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    public CalenderDialogue.ClickListener myListener;
    public RegionsDialogue.ClickListener myListener_regions;
    public PartsDialogue.ClickListener myListener_parts;
    public RentDialogue.ClickListener myListener_rent;
    private String restId;
    private String mokhayemId;
    private String malabId;
    private String shaleehId;
    private String allId;
    /**
     * Created once in onCreate; onPause, onResume and makeGetCategories dereference it, so none of
     * them may run before onCreate.
     */
    private ProductPresenter presenter;
    private boolean firs_time_tab;
    private String[] tabs = {"الأقرب", "الأحدث", "العروض", "طيور", "مصنعات"};

    public ProductActivity() {
    }

    private void initFonts() {
        // Needs toolbarTitle, which initUI assigns, so onCreate calls this after initUI.
        toolbarTitle.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
    }

    /**
     * The menu drawer uses Gravity.END, which is the right edge in left-to-right layouts and the
     * left edge in right-to-left ones, and the search drawer the opposite edge. The toggle gets no toolbar, so no drawer icon appears there. The two
     * image views open and close the drawers instead.
     */
    private void setupDrawer() {
        // drawer and drawer_search are looked up with the same id, so they are one layout and the
        // two panels differ only by gravity.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // This panel's header holds the search form that initSearchHeader wires up.
        navigationView_search = (NavigationView) findViewById(R.id.nav_view_search);


        // right drawer
        drawer_search = (DrawerLayout) findViewById(R.id.drawer_layout);
        new ActionBarDrawerToggle(this, drawer_search, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The first toggle is registered again here; setDrawerListener keeps a single listener, so
        // the same object stays attached.
        drawer_search.setDrawerListener(toggle);
        toggle.syncState();

        iv_drawer_search = (ImageView) findViewById(R.id.iv_drawer_search);
        iv_drawer_search.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                // Checks the START panel's current state on each tap, so repeated taps alternate
                // between open and closed.
                if (drawer_search.isDrawerOpen(Gravity.START)) {
                    drawer_search.closeDrawer(Gravity.START);
                } else {
                    drawer_search.openDrawer(Gravity.START);
                }
            }
        });

        iv_drawer_menu = (ImageView) findViewById(R.id.iv_drawer_menu);
        iv_drawer_menu.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                if (drawer.isDrawerOpen(Gravity.END)) {
                    drawer.closeDrawer(Gravity.END);
                } else {
                    drawer.openDrawer(Gravity.END);
                }
            }
        });
    }

    private void setupToolBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // toolbarTitle shows the title text instead, so the action bar's own title is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context returned by ContextWrapper.wrap becomes the base before onCreate, so every
        // resource lookup of this activity goes through it.
        super.attachBaseContext(ContextWrapper.wrap(newBase));
    }

    /**
     * Returns true only when a non-empty id is stored under SharedUser.sharedID; the "" default
     * makes a missing key count as logged out.
     */
    public boolean checkLogin() {
        SharedPreferences prefs = getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(SharedUser.sharedID, "");
        if (id.equals("") || id.equals(null)) {
            return false;
        } else {
            return true;
        }
    }

    public void exitApp() {
        // Finishes this activity, brings the home screen forward, then ends the process with
        // System.exit(0), so no code after a call to this method runs.
        finish();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        System.exit(0);
    }

    /**
     * Exposes the cart counter view that initUI assigns; it is null before initUI runs.
     */
    public TextView getCountTextView() {
        return tv_cart_count;
    }

    public LinearLayout getLLHand() {
        // Looks the view up on every call instead of caching it.
        return (LinearLayout) findViewById(R.id.ll_hand);
    }

    /**
     * Whether or not an id is stored, the control panel and new item entries end up bold, white
     * and hidden. With no id the first branch runs; otherwise the literal comparison in the third
     * condition is true.
     */
    public void handleUserDrawer() {
        SharedPreferences ShaPrefs = getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences settings = getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE);
        String id = settings.getString(SharedUser.sharedID, "");
        if (id.equals(null) || id.equals("")) {
            Menu nav_Menu = navigationView.getMenu();
            MenuItem tv_control_panel = nav_Menu.findItem(R.id.nav_control_panel);
            SpannableString controlPanelTitle = new SpannableString(tv_control_panel.getTitle());
            // Both spans cover the whole title, from 0 to its length; a title of 8 characters gets
            // spans over 0 to 8.
            controlPanelTitle.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, controlPanelTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            controlPanelTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, controlPanelTitle.length(), 0);
            tv_control_panel.setTitle(controlPanelTitle);
            tv_control_panel.setVisible(false);

            MenuItem tv_add = nav_Menu.findItem(R.id.nav_new_item);
            SpannableString addTitle = new SpannableString(tv_add.getTitle());
            addTitle.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, addTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            addTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, addTitle.length(), 0);
            tv_add.setTitle(addTitle);
            tv_add.setVisible(false);
        } else if ("buyer".equals("seller")) {

        } else if ("buyer".equals("buyer") || "buyer".equals("") || "buyer".equals(null)) {
            Menu nav_Menu = navigationView.getMenu();
            MenuItem tv_control_panel = nav_Menu.findItem(R.id.nav_control_panel);
            SpannableString controlPanelTitle = new SpannableString(tv_control_panel.getTitle());
            controlPanelTitle.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, controlPanelTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            controlPanelTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, controlPanelTitle.length(), 0);
            tv_control_panel.setTitle(controlPanelTitle);
            tv_control_panel.setVisible(false);

            MenuItem tv_add = nav_Menu.findItem(R.id.nav_new_item);
            SpannableString addTitle = new SpannableString(tv_add.getTitle());
            addTitle.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, addTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            addTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, addTitle.length(), 0);
            tv_add.setTitle(addTitle);
            tv_add.setVisible(false);
        }
    }


    /**
     * Applies the same bold typeface span and white color span to nine drawer items. findItem
     * returns null for an id missing from the menu, so every id used here must exist in the drawer
     * menu.
     */
    public void initFontsDrawer() {
        Menu nav_Menu = navigationView.getMenu();
        MenuItem tv_control_panel = nav_Menu.findItem(R.id.nav_control_panel);
        SpannableString controlPanelTitle = new SpannableString(tv_control_panel.getTitle());
        controlPanelTitle.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, controlPanelTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        controlPanelTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, controlPanelTitle.length(), 0);
        tv_control_panel.setTitle(controlPanelTitle);

        MenuItem tv_add = nav_Menu.findItem(R.id.nav_new_item);
        SpannableString addTitle = new SpannableString(tv_add.getTitle());
        addTitle.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, addTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        addTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, addTitle.length(), 0);
        tv_add.setTitle(addTitle);

        MenuItem tv_share = nav_Menu.findItem(R.id.nav_share);
        SpannableString shareTitle = new SpannableString(tv_share.getTitle());
        shareTitle.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, shareTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        shareTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, shareTitle.length(), 0);
        tv_share.setTitle(shareTitle);

        MenuItem tv_about_app = nav_Menu.findItem(R.id.about_app);
        SpannableString aboutAppTitle = new SpannableString(tv_about_app.getTitle());
        aboutAppTitle.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, aboutAppTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        aboutAppTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, aboutAppTitle.length(), 0);
        tv_about_app.setTitle(aboutAppTitle);

        MenuItem tv_about = nav_Menu.findItem(R.id.nav_about);
        SpannableString aboutTitle = new SpannableString(tv_about.getTitle());
        aboutTitle.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, aboutTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        aboutTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, aboutTitle.length(), 0);
        tv_about.setTitle(aboutTitle);

        MenuItem tv_contact = nav_Menu.findItem(R.id.nav_contact_us);
        SpannableString contactTitle = new SpannableString(tv_contact.getTitle());
        contactTitle.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, contactTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        contactTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, contactTitle.length(), 0);
        tv_contact.setTitle(contactTitle);

        MenuItem tv_news = nav_Menu.findItem(R.id.nav_news);
        SpannableString newsTitle = new SpannableString(tv_news.getTitle());
        newsTitle.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, newsTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        newsTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, newsTitle.length(), 0);
        tv_news.setTitle(newsTitle);

        MenuItem tv_points = nav_Menu.findItem(R.id.my_points_nav_id);
        SpannableString pointsTitle = new SpannableString(tv_points.getTitle());
        pointsTitle.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, pointsTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        pointsTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, pointsTitle.length(), 0);
        tv_points.setTitle(pointsTitle);

        MenuItem tv_lang = nav_Menu.findItem(R.id.nav_change_lang);
        SpannableString langTitle = new SpannableString(tv_lang.getTitle());
        langTitle.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, langTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        langTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, langTitle.length(), 0);
        tv_lang.setTitle(langTitle);

    }

    public void initRightHeader() {
        // Index 0 is the first header view of the menu drawer.
        View headerView = navigationView.getHeaderView(0);

        final TextView tv_name = (TextView) headerView.findViewById(R.id.tv_name);
        final TextView tv_add = (TextView) headerView.findViewById(R.id.tv_add);
        final TextView tv_put_your_add = (TextView) headerView.findViewById(R.id.tv_put_your_add);


        SharedPreferences settings = getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE);
        String id = settings.getString(SharedUser.sharedID, "");
        // The labels keep their layout text when no id is stored; only a stored id switches them
        // to the new item, logout and welcome texts.
        if (id.equals("") || id.equals(null)) {

        } else {
            tv_put_your_add.setText(R.string.new_item);
            tv_add.setText(R.string.logout);
            // The welcome string followed directly by the stored SharedUser.sharedDNAME value, or
            // by "" when that value is missing.
            tv_name.setText(getResources().getString(R.string.welcome) + getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).getString(SharedUser.sharedDNAME, ""));
        }

        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the id again at click time, so the check reflects a logout done after the
                // header was set up.
                SharedPreferences settings = getSharedPreferences(SharedUser.shared_pref_NAME, Activity.MODE_PRIVATE);
                String id = settings.getString(SharedUser.sharedID, "");
                // With no id the label acts as sign in and opens SignInActivity. With an id it
                // logs out and relabels only itself, leaving the other header texts as they were.
                if (id.equals("") || id.equals(null)) {
                    Intent intent_sign_in = new Intent(ProductActivity.this, SignInActivity.class);
                    startActivity(intent_sign_in);
                } else {
                    SharedPreferences preferences = getSharedPreferences(SharedUser.shared_pref_NAME, Activity.MODE_PRIVATE);
                    // Clearing removes the id, so checkLogin returns false afterwards; the second
                    // edit then writes is_logged_in as false into the emptied preferences.
                    preferences.edit().clear().apply();
                    preferences.edit().putBoolean("is_logged_in", false).apply();
                    ((TextView) v).setText(R.string.to_login);
                }
            }
        });
        tv_put_your_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NewItemActivity with category_type "all" without checking login.
                Intent intent_new_item = new Intent(ProductActivity.this, NewItemActivity.class);
                intent_new_item.putExtra("category_type", "all");
                startActivity(intent_new_item);
            }
        });
    }

    public void initSearchHeader() {
        // Needs navigationView_search from setupDrawer; initUI calls this method, so setupDrawer
        // must run first.
        View headerView = navigationView_search.getHeaderView(0);

        final Button btn_search = (Button) headerView.findViewById(R.id.btn_search);
        final Button btn_save = (Button) headerView.findViewById(R.id.btn_save);
        final Button btn_copyer = (Button) headerView.findViewById(R.id.btn_copyer);
        final Button btn_mokhayam = (Button) headerView.findViewById(R.id.btn_mokhayam);
        final Button btn_chalihat = (Button) headerView.findViewById(R.id.btn_chalihat);
        TextView tv_search_titlte = (TextView) headerView.findViewById(R.id.tv_search_titlte);
        final EditText et_keyword = (EditText) headerView.findViewById(R.id.et_keyword);
        final EditText et_phone = (EditText) headerView.findViewById(R.id.et_phone);
        final EditText et_ledger = (EditText) headerView.findViewById(R.id.et_ledger);

        et_keyword.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        et_phone.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        final String allCategoryName = "all";
        final String chalihaCategoryName = "chialcha";
        final String feltPouchersCategoryName = "children_films";
        final String tasjeelatCategoryName = "rest";

        btn_chalihat.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        btn_copyer.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        btn_mokhayam.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        btn_save.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        btn_search.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());

        // Each category button marks itself selected with a white background and dark text, resets
        // the other four to a dark background and white text, and then sets searchCategory.
        btn_chalihat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_chalihat.setBackgroundColor(getResources().getColor(R.color.white));
                btn_chalihat.setTextColor(getResources().getColor(R.color.dark));
                btn_mokhayam.setBackgroundColor(getResources().getColor(R.color.dark));
                btn_mokhayam.setTextColor(getResources().getColor(R.color.white));
                btn_save.setBackgroundColor(getResources().getColor(R.color.dark));
                btn_save.setTextColor(getResources().getColor(R.color.white));
                btn_copyer.setBackgroundColor(getResources().getColor(R.color.dark));
                btn_copyer.setTextColor(getResources().getColor(R.color.white));
                btn_search.setBackgroundColor(getResources().getColor(R.color.dark));
                btn_search.setTextColor(getResources().getColor(R.color.white));

                searchCategory = chalihaCategoryName;
            }
        });

        btn_mokhayam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_chalihat.setBackgroundColor(getResources().getColor(R.color.dark));
                btn_chalihat.setTextColor(getResources().getColor(R.color.white));
                btn_mokhayam.setBackgroundColor(getResources().getColor(R.color.white));
                btn_mokhayam.setTextColor(getResources().getColor(R.color.dark));
                btn_save.setBackgroundColor(getResources().getColor(R.color.dark));
                btn_save.setTextColor(getResources().getColor(R.color.white));
                btn_copyer.setBackgroundColor(getResources().getColor(R.color.dark));
                btn_copyer.setTextColor(getResources().getColor(R.color.white));
                btn_search.setBackgroundColor(getResources().getColor(R.color.dark));
                btn_search.setTextColor(getResources().getColor(R.color.white));

                searchCategory = feltPouchersCategoryName;
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_chalihat.setBackgroundColor(getResources().getColor(R.color.dark));
                btn_chalihat.setTextColor(getResources().getColor(R.color.white));
                btn_mokhayam.setBackgroundColor(getResources().getColor(R.color.dark));
                btn_mokhayam.setTextColor(getResources().getColor(R.color.white));
                btn_save.setBackgroundColor(getResources().getColor(R.color.white));
                btn_save.setTextColor(getResources().getColor(R.color.dark));
                btn_copyer.setBackgroundColor(getResources().getColor(R.color.dark));
                btn_copyer.setTextColor(getResources().getColor(R.color.white));
                btn_search.setBackgroundColor(getResources().getColor(R.color.dark));
                btn_search.setTextColor(getResources().getColor(R.color.white));

                searchCategory = tasjeelatCategoryName;
            }
        });

        btn_copyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_chalihat.setBackgroundColor(getResources().getColor(R.color.dark));
                btn_chalihat.setTextColor(getResources().getColor(R.color.white));
                btn_mokhayam.setBackgroundColor(getResources().getColor(R.color.dark));
                btn_mokhayam.setTextColor(getResources().getColor(R.color.white));
                btn_save.setBackgroundColor(getResources().getColor(R.color.dark));
                btn_save.setTextColor(getResources().getColor(R.color.white));
                btn_copyer.setBackgroundColor(getResources().getColor(R.color.white));
                btn_copyer.setTextColor(getResources().getColor(R.color.dark));
                btn_search.setBackgroundColor(getResources().getColor(R.color.dark));
                btn_search.setTextColor(getResources().getColor(R.color.white));

                searchCategory = tasjeelatCategoryName;
            }
        });


        // Default before any tap: search in all categories, with btn_search shown as selected.
        searchCategory = "all";
        btn_search.setBackgroundColor(getResources().getColor(R.color.white));
        btn_search.setTextColor(getResources().getColor(R.color.dark));

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_chalihat.setBackgroundColor(getResources().getColor(R.color.dark));
                btn_chalihat.setTextColor(getResources().getColor(R.color.white));
                btn_mokhayam.setBackgroundColor(getResources().getColor(R.color.dark));
                btn_mokhayam.setTextColor(getResources().getColor(R.color.white));
                btn_save.setBackgroundColor(getResources().getColor(R.color.dark));
                btn_save.setTextColor(getResources().getColor(R.color.white));
                btn_copyer.setBackgroundColor(getResources().getColor(R.color.dark));
                btn_copyer.setTextColor(getResources().getColor(R.color.white));
                btn_search.setBackgroundColor(getResources().getColor(R.color.white));
                btn_search.setTextColor(getResources().getColor(R.color.dark));

                searchCategory = allCategoryName;
            }
        });

        // The keyboard's Done action starts a search. The three fields and the title use the same
        // empty check and the same bundle keys.
        et_phone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Nothing starts when all three fields are empty, but true is still returned,
                    // so the editor's default Done handling does not run.
                    if (et_keyword.getText().length() == 0 && et_phone.getText().length() == 0 && et_ledger.getText().length() == 0) {

                    } else {
                        // Sends key, phone, ledger and category as string extras; an empty field
                        // is sent as "" rather than left out.
                        Intent intent = new Intent(currentActivity, SearchActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key", et_keyword.getText().toString());
                        bundle.putString("phone", et_phone.getText().toString());
                        bundle.putString("ledger", et_ledger.getText().toString());
                        bundle.putString("category", searchCategory);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    handled = true;
                }

                return handled;
            }
        });

        et_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Same Done handling as the phone field.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (et_keyword.getText().length() == 0 && et_phone.getText().length() == 0 && et_ledger.getText().length() == 0) {

                    } else {
                        Intent intent = new Intent(currentActivity, SearchActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key", et_keyword.getText().toString());
                        bundle.putString("phone", et_phone.getText().toString());
                        bundle.putString("ledger", et_ledger.getText().toString());
                        bundle.putString("category", searchCategory);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    handled = true;
                }

                return handled;
            }
        });
        et_keyword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

        et_ledger.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (et_keyword.getText().length() == 0 && et_phone.getText().length() == 0 && et_ledger.getText().length() == 0) {

                    } else {
                        Intent intent = new Intent(currentActivity, SearchActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("key", et_keyword.getText().toString());
                        bundle.putString("phone", et_phone.getText().toString());
                        bundle.putString("ledger", et_ledger.getText().toString());
                        bundle.putString("category", searchCategory);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    handled = true;
                }

                return handled;
            }
        });


        tv_search_titlte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the search title runs the same empty check and search as Done in the
                // fields.
                if (et_keyword.getText().length() == 0 && et_phone.getText().length() == 0 && et_ledger.getText().length() == 0) {

                } else {
                    Intent intent = new Intent(currentActivity, SearchActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key", et_keyword.getText().toString());
                    bundle.putString("phone", et_phone.getText().toString());
                    bundle.putString("ledger", et_ledger.getText().toString());
                    bundle.putString("category", searchCategory);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    public void initUI() {
        toolbarTitle = (CustomTextView) findViewById(R.id.toolbar_title);
        // The launching intent must carry extras, because getExtras() returns null without them;
        // onCreate reads the same extras. The title falls back to "" when sub_cat_title is absent.
        toolbarTitle.setText(getIntent().getExtras().getString("sub_cat_title", ""));
        findViewById(R.id.rl_cart);

        tv_cart_count = (TextView) findViewById(R.id.tv_cart_count);
        // Shows the stored cart count, which is kept as a String, or "0" when none is saved.
        tv_cart_count.setText(String.valueOf(getSharedPreferences(CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE).getString(CartSharedPreference.sharedCount, "0")));

        // Taps on the counter go through the same login check as the cart.
        tv_cart_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //cart needs login first
                onCartTextClicked();
            }
        });
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen directly, bypassing the two-press logic in onBackPressed.
                finish();
            }
        });
        // Search drawer setup is part of initUI, so onCreate performs it before initRightHeader.
        initSearchHeader();

    }

    public void loadInterAdmob() {
        // Builds a new interstitial and starts loading it; onBackPressed shows it only once
        // isLoaded() is true.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }
        });

    }

    public void loadNativeAdmob() {
        // Needs the adView view from activity_product. onResume calls mAdView.resume(), so this
        // must run in onCreate first.
        mAdView = (AdView) findViewById(R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }
        });

    }

    public void loadStartApp() {
        // Shows a StartApp ad on this activity right away.
        StartAppAd.showAd(this);
    }

    public void makeGetCategories() {
        // Checks connectivity first; when offline a toast appears and the presenter is not asked
        // for products.
        if (Ma3allemApp.getInstance().isOnline() == false) {
            Ma3allemApp.getInstance().makeToast("برجاء التأكد من وجود انترنت", currentActivity);
            findViewById(R.id.fl_no_internet);
        } else {
            presenter.makeGetProducts();
        }
    }

    /**
     * 0 until the first back press, then 1; it is never reset, so from then on back leaves
     * normally.
     */
    private int backCounter = 0;

    @Override
    public void onBackPressed() {
        // Example: on the first press with the interstitial loaded, it shows along with a StartApp
        // ad, the counter becomes 1 and the screen stays; a second press calls super and leaves.
        // If the ad has not loaded, the first press only increments, so two presses are always
        // needed.
        if (backCounter == 1) {
            super.onBackPressed();
        } else if (backCounter == 0) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                StartAppAd.showAd(this);
            }


            backCounter++;
        }
    }

    public void onCartClicked() {
        // Opens CartActivity for a logged-in user and shows the login alert otherwise.
        if (checkLogin()) {
            Intent intent_count = new Intent(currentActivity, CartActivity.class);
            startActivity(intent_count);
        } else {
            showAlertLogin("أوردر");
        }
    }

    public void onCartTextClicked() {
        // Same behaviour as onCartClicked; the cart counter text view calls this one.
        if (checkLogin()) {
            Intent intent_count = new Intent(currentActivity, CartActivity.class);
            startActivity(intent_count);
        } else {
            showAlertLogin("أوردر");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Lets the window draw the status bar background itself.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        setContentView(R.layout.activity_product);
        // Order matters: setupDrawer assigns the navigation views that initUI (through
        // initSearchHeader), initRightHeader and handleUserDrawer read, and initUI assigns the
        // title view that initFonts styles.
        setupToolBar();
        setupDrawer();
        initUI();
        initRightHeader();
        initFonts();
        handleUserDrawer();
        currentActivity = this;
        // The presenter is built only when null, from the sub_cat_id extra with "" as the default.
        if (presenter == null) {
            presenter = new ProductPresenter(currentActivity, getIntent().getExtras().getString("sub_cat_id", ""));
        }

        // Both ads start loading here, so mAdView and mInterstitialAd exist before onResume and
        // onBackPressed use them.
        loadNativeAdmob();
        loadInterAdmob();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // An entry behind a login check shows the login alert instead when checkLogin is false.
        switch (item.getItemId()) {
            case R.id.nav_control_panel:
                if (checkLogin()) {
                    Intent intent_control_panel = new Intent(ProductActivity.this, ControlPanelActivity.class);
                    startActivity(intent_control_panel);
                } else {
                    showAlertLogin("إضافة جديد");
                }
                toggleDrawer();
                break;
            case R.id.nav_new_item:
                if (checkLogin()) {
                    Intent intent_control = new Intent(ProductActivity.this, ControlPanelActivity.class);
                    startActivity(intent_control);
                } else {
                    showAlertLogin("لوحة التحكم");
                }
                toggleDrawer();

                break;
            // Unlike the other entries, a logged-out tap here does not call toggleDrawer.
            case R.id.my_points_nav_id:
                if (checkLogin()) {
                    toggleDrawer();
                    Intent intent_points = new Intent(ProductActivity.this, PointsActivity.class);
                    startActivity(intent_points);
                } else {
                    showAlertLogin(getResources().getString(R.string.my_points));
                }
                break;
            case R.id.nav_news:
                toggleDrawer();
                Intent intent_news = new Intent(ProductActivity.this, NewsActivity.class);
                startActivity(intent_news);

                break;
            case R.id.nav_about:
                Intent intent_about = new Intent(ProductActivity.this, AboutActivity.class);
                startActivity(intent_about);
                toggleDrawer();

                break;
            case R.id.nav_change_lang:
                toggleDrawer();

                // Passes the set_lang_arabic string resource to the app's language helper.
                Ma3allemApp.getLanguage().setLang(this, getResources().getString(R.string.set_lang_arabic));
                break;

            case R.id.about_app:
                toggleDrawer();

                // Tries the store app first through a market URI; if no activity handles it, the
                // ActivityNotFoundException branch opens the store web page for the same package
                // id.
                Intent rate = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + Ma3allemApp.context.getPackageName()));
                // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it in a task of its own.
                rate.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(rate);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + Ma3allemApp.context.getPackageName())));
                }

                break;
            case R.id.nav_share:
                toggleDrawer();
                // Shares a fixed text through the system chooser.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "تطبيق المتجر" + "\n" + "https://www.store-app.example/souq");
                startActivity(Intent.createChooser(share, "Share via"));
                break;
            case R.id.nav_contact_us:
                toggleDrawer();

                Intent intent_contact = new Intent(ProductActivity.this, ContactUsActivity.class);
                startActivity(intent_contact);
                break;
        }

        // Whatever the branch did, the menu drawer at END is closed before returning; returning
        // true shows the item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.END);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // No item is handled here; every item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes the pause on to the presenter, which must already exist from onCreate.
        presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
        // Requests the banner each time the screen resumes, then lets the ad view resume.
        updateBannerFromServer();
        mAdView.resume();
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Maps the tab's position straight to the pager page index.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    public void showAlertLogin(String category) {
        // Builds a dialog with the warning title, a fixed message, no icon and a close button;
        // with a null listener the button just dismisses the dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(currentActivity).setTitle(R.string.warning)
                .setMessage("يجب تسجيل الدخول أولا").setIcon(null).setNegativeButton("إغلاق", null);

        alertDialog.show();
    }

    public void toggleDrawer() {
        // Picks the direction from drawer_open, which only this method changes, rather than from
        // the layout's state. Starting from false, the first call opens the END drawer and the
        // next one closes it.
        if (drawer_open == false) {
            drawer.openDrawer(Gravity.END);
            drawer_open = true;
        } else {
            drawer.closeDrawer(Gravity.END);
            drawer_open = false;
        }
    }

    public void updateBannerFromServer() {
        Callback<Score> callback = new Callback<Score>() {


            @Override
            public void success(Score score, Response response) {
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure, a toast with the error text and then a connectivity toast are shown.
                Toast.makeText(currentActivity, error.toString(), Toast.LENGTH_LONG).show();
                Ma3allemApp.getInstance().makeToast("برجاء التأكد من وجود انترنت", currentActivity);
            }
        };

        // Builds an IOffer from the app's rest adapter and calls getOfferBanner; Retrofit delivers
        // the outcome to the callback above.
        Ma3allemApp.getRestAdapter().create(IOffer.class).getOfferBanner(callback);
    }

    public void updateHand() {
        // Compares the stored count as a string: "0" or no saved count makes ll_hand INVISIBLE,
        // which keeps its space, while "2" makes it visible.
        String item_count = getSharedPreferences(CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE).getString(CartSharedPreference.sharedCount, "0");
        if (item_count.equals("0")) {
            getLLHand().setVisibility(View.INVISIBLE);
        } else {
            getLLHand().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tracks what toggleDrawer last did; it starts as closed.
     */
    private boolean drawer_open = false;
}
