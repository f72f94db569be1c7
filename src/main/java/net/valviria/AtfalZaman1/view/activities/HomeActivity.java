/*
 * Runs the main screen: a toolbar, one DrawerLayout with a menu drawer on the start edge and a
 * search drawer on the end edge, a tabbed ViewPager of content pages, a cart badge and a banner
 * loaded from the server. onCreate builds these in a fixed order and then hands one
 * HomeRestsPresenter to the pager adapter; the public makeGet methods check connectivity before
 * asking that presenter to load each list. Sign-in state is read from the SharedUser preferences,
 * where an empty stored id means signed out. That state decides the drawer labels, which screens
 * open, and when a sign-in alert is shown instead. The search drawer keeps the chosen category in
 * categoryId and sends it, with the typed text, to SearchResultsActivity, while onResume re-reads
 * the cart count, banner and header so changes made in other screens show on return.
 */
package net.valviria.AtfalZaman1.view.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.adapters.TabsPagerAdapter;
import net.valviria.AtfalZaman1.cach.CartSharedPreference;
import net.valviria.AtfalZaman1.cach.SharedUser;
import net.valviria.AtfalZaman1.config.ContextWrapper;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.interfaces.IOffer;
import net.valviria.AtfalZaman1.model.Score;
import net.valviria.AtfalZaman1.presenter.HomeRestsPresenter;
import net.valviria.AtfalZaman1.view.dialogs.CalenderDialogue;
import net.valviria.AtfalZaman1.view.dialogs.PartsDialogue;
import net.valviria.AtfalZaman1.view.dialogs.RegionsDialogue;
import net.valviria.AtfalZaman1.view.dialogs.RentDialogue;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The activity serves as its own navigation-item listener and action bar tab listener, so drawer
 * menu clicks arrive in onNavigationItemSelected below.
 */
public class HomeActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, ActionBar.TabListener {
    /**
     * Self reference assigned near the end of onCreate. It is null while initUI and the drawer
     * setup run, so only code that runs later, such as click handlers, may read it.
     */
    HomeActivity activity;
    private HomeRestsPresenter presenter;
    private ViewPager viewPager;
    private ActionBar actionBar;
    private String[] tabs = {"الأقرب", "الأحدث", "العروض", "طيور", "مصنعات"};
    DrawerLayout drawer, drawer_search;
    private NavigationView navigationView, navigationView_search;
    /**
     * Stored open or closed state of the menu drawer, flipped only by toggleDrawer (see its note).
     */
    private boolean drawer_open = false;
    private ViewPager mViewPager;
    private TabsPagerAdapter mCustomPagerAdapter;
    private boolean firs_time_tab;
    private Toolbar toolbar;

    private TextView tv_cart_count;
    private RelativeLayout rl_cart;
    ImageView bannerImage;
    private ImageView iv_drawer_menu, iv_drawer_search;
    /**
     * Category filter for the search drawer: "1", "2", "3", "4" or "all", set by the category
     * buttons in initSearchHeader and sent as the catid extra. It becomes "all" as soon as
     * initSearchHeader runs.
     */
    String categoryId;
    private TextView toolbarTitle;

    /**
     * Public callback slots, reachable through this activity, for the dialogs of the matching
     * types.
     */
    public CalenderDialogue.ClickListener myListener;
    public RegionsDialogue.ClickListener myListener_regions;
    public RentDialogue.ClickListener myListener_rent;
    public PartsDialogue.ClickListener myListener_parts;

    private String malabId, shaleehId, mokhayemId, restId, allId;

    /**
     * Needs initUI to have run first, since toolbarTitle is looked up there; onCreate calls this
     * straight after it.
     */
    private void initFonts() {
        toolbarTitle.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
    }

    /**
     * drawer and drawer_search are looked up by the same id, so both fields refer to one
     * DrawerLayout that holds the menu NavigationView on the start edge and the search
     * NavigationView on the end edge. This must run before initUI, because the header setup there
     * reads navigationView and navigationView_search.
     */
    private void setupDrawer() {

        //Right Drawer
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle is built with no toolbar, so it draws no drawer icon of its own; opening is
        // done by the iv_drawer_menu and iv_drawer_search images wired below. syncState lines the
        // toggle up with the layout's current open state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView_search = (NavigationView) findViewById(R.id.nav_view_search);


        //Left Drawer
        drawer_search = (DrawerLayout) findViewById(R.id.drawer_layout);
        new ActionBarDrawerToggle(this, drawer_search, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer_search.setDrawerListener(toggle);
        toggle.syncState();

        iv_drawer_search = (ImageView) findViewById(R.id.iv_drawer_search);
        iv_drawer_search.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                // Reads the live state of the end edge, so repeated taps on the search icon
                // alternate between opening and closing.
                if (drawer_search.isDrawerOpen(Gravity.END)) {
                    drawer_search.closeDrawer(Gravity.END);
                } else {
                    drawer_search.openDrawer(Gravity.END);
                }
            }
        });

        iv_drawer_menu = (ImageView) findViewById(R.id.iv_drawer_menu);
        iv_drawer_menu.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {

                // Reads the layout's live state of the start edge and does not touch drawer_open.
                if (drawer.isDrawerOpen(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);
                } else {
                    drawer.openDrawer(Gravity.START);
                }

            }
        });
    }

    /**
     * The framework title is hidden because the layout's title_toolbar TextView shows the title
     * instead, with the bold typeface set in initFonts.
     */
    private void setupToolBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Every resource and layout lookup by this activity goes through the context returned by
     * ContextWrapper.wrap, and it is in place before onCreate runs.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ContextWrapper.wrap(base));
    }

    /**
     * Signed in means a non-empty id is stored under SharedUser.sharedID; a missing key reads as
     * "" and so counts as signed out. The same test is repeated inline in handleUserDrawer,
     * initRightHeader and its click handlers, so any change to how sign-in is stored must reach
     * all of them.
     */
    public boolean checkLogin() {
        SharedPreferences mPrefs = getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE);
        String user_id = mPrefs.getString(SharedUser.sharedID, "");
        if (user_id.equals("") || user_id.equals(null)) {
            return false;
        } else
            return true;
    }

    //////////////////Exit ///////////////////////
    @Override
    public void onBackPressed() {
        // The back key always asks for confirmation before leaving. Choosing the negative button
        // only dismisses the dialog and the screen stays.
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage("هل تريد الخروج؟")
                .setIcon(null)
                .setPositiveButton("نعم", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        exitApp();
                    }
                })
                .setNegativeButton("لا", null)
                .show();
    }

    /**
     * Finishes this activity, brings up the launcher through a home intent, then ends the whole
     * process with System.exit(0). The home intent is started before the exit so the user lands on
     * the home screen. Any work still running in the process, such as a pending banner request,
     * stops with it.
     */
    public void exitApp() {
        finish();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        System.exit(0);
    }

    /**
     * Hands the cart badge view to other code so it can change the shown count; it is null until
     * initUI has run.
     */
    public TextView getCountTextView() {
        return tv_cart_count;
    }

    /**
     * Looked up again on every call rather than cached. updateHand uses it to show or hide the
     * ll_hand group.
     */
    public LinearLayout getLLHand() {
        return (LinearLayout) findViewById(R.id.ll_hand);
    }

    /**
     * Restyles the add and control menu items with the bold typeface and white text, then hides
     * them. The signed-out branch does this directly. In the signed-in branch, userType is the
     * fixed local value "buyer", so the nested tests pass and the same two items are hidden too;
     * the outcome is the same whatever id is stored.
     */
    public void handleUserDrawer() {

        getSharedPreferences("user", Context.MODE_PRIVATE);
        final String userType = "buyer";
        SharedPreferences settingsAd = getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE);
        String id = settingsAd.getString(SharedUser.sharedID, "");
        // An empty id means signed out, as in checkLogin.
        if (id.equals(null) || id.equals("")) {
            Menu nav_Menu = navigationView.getMenu();
            MenuItem addIt = nav_Menu.findItem(R.id.nav_add_ad);
            SpannableString addItTitle = new SpannableString(addIt.getTitle());
            // Both spans cover the whole title, from 0 to its length; for a 6-character title that
            // is [0, 6).
            addItTitle.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, addItTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            addItTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, addItTitle.length(), 0);
            addIt.setTitle(addItTitle);
            addIt.setVisible(false);
            MenuItem control = nav_Menu.findItem(R.id.nav_control);
            SpannableString controlTitle = new SpannableString(control.getTitle());
            controlTitle.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, controlTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            controlTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, controlTitle.length(), 0);
            control.setTitle(controlTitle);
            control.setVisible(false);
        } else {
            // userType is always "buyer" here, so this test and the one below both succeed.
            if (!userType.equals("seller")) {
                if (userType.equals("buyer") || userType.equals("") || userType.equals(null)) {
                    Menu nav_Menu = navigationView.getMenu();
                    MenuItem addIt = nav_Menu.findItem(R.id.nav_add_ad);
                    SpannableString addItTitle = new SpannableString(addIt.getTitle());
                    addItTitle.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, addItTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    addItTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, addItTitle.length(), 0);
                    addIt.setTitle(addItTitle);
                    addIt.setVisible(false);
                    MenuItem control = nav_Menu.findItem(R.id.nav_control);
                    SpannableString controlTitle = new SpannableString(control.getTitle());
                    controlTitle.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, controlTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    controlTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, controlTitle.length(), 0);
                    control.setTitle(controlTitle);
                    control.setVisible(false);
                }
            }
        }
    }


    /**
     * Applies the same pair of spans to ten menu items: a CustomTypefaceSpan with the app's bold
     * typeface and a white ForegroundColorSpan, each covering the whole title. With
     * SPAN_INCLUSIVE_INCLUSIVE, the typeface span also stretches over text inserted at either end.
     * It relies on setupDrawer having set navigationView, and each id looked up must exist in the
     * drawer menu. handleUserDrawer runs later and hides two of these items.
     */
    public void initFontsDrawer() {
        Menu nav_Menu = navigationView.getMenu();
        MenuItem addIt = nav_Menu.findItem(R.id.nav_add_ad);
        SpannableString addItTitle = new SpannableString(addIt.getTitle());
        addItTitle.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, addItTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        addItTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, addItTitle.length(), 0);
        addIt.setTitle(addItTitle);

        MenuItem control = nav_Menu.findItem(R.id.nav_control);
        SpannableString controlTitle = new SpannableString(control.getTitle());
        controlTitle.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, controlTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        controlTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, controlTitle.length(), 0);
        control.setTitle(controlTitle);

        MenuItem share = nav_Menu.findItem(R.id.nav_share);
        SpannableString shareTitle = new SpannableString(share.getTitle());
        shareTitle.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, shareTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        shareTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, shareTitle.length(), 0);
        share.setTitle(shareTitle);

        MenuItem rate = nav_Menu.findItem(R.id.nav_rate);
        SpannableString rateTitle = new SpannableString(rate.getTitle());
        rateTitle.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, rateTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        rateTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, rateTitle.length(), 0);
        rate.setTitle(rateTitle);

        MenuItem aboutUs = nav_Menu.findItem(R.id.nav_the_us);
        SpannableString aboutUsTitle = new SpannableString(aboutUs.getTitle());
        aboutUsTitle.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, aboutUsTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        aboutUsTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, aboutUsTitle.length(), 0);
        aboutUs.setTitle(aboutUsTitle);

        MenuItem contact = nav_Menu.findItem(R.id.nav_contact);
        SpannableString contactTitle = new SpannableString(contact.getTitle());
        contactTitle.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, contactTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        contactTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, contactTitle.length(), 0);
        contact.setTitle(contactTitle);

        MenuItem abla = nav_Menu.findItem(R.id.nav_abla);
        SpannableString ablaTitle = new SpannableString(abla.getTitle());
        ablaTitle.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, ablaTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ablaTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, ablaTitle.length(), 0);
        abla.setTitle(ablaTitle);

        MenuItem news = nav_Menu.findItem(R.id.nav_news);
        SpannableString newsTitle = new SpannableString(news.getTitle());
        newsTitle.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, newsTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        newsTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, newsTitle.length(), 0);
        news.setTitle(newsTitle);

        MenuItem points = nav_Menu.findItem(R.id.nav_points);
        SpannableString pointsTitle = new SpannableString(points.getTitle());
        pointsTitle.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, pointsTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        pointsTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, pointsTitle.length(), 0);
        points.setTitle(pointsTitle);

        MenuItem lang = nav_Menu.findItem(R.id.nav_lang);
        SpannableString langTitle = new SpannableString(lang.getTitle());
        langTitle.setSpan(new CustomTypefaceSpan("", Ma3allemApp.getInstance().getTypeFace_29ltbukrabold()), 0, langTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        langTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, langTitle.length(), 0);
        lang.setTitle(langTitle);
    }

    /**
     * Fills the menu drawer's header from the stored session and wires its two text buttons. It
     * runs from initUI and again on every onResume, and each run replaces the earlier click
     * listeners. The labels are set only when signed in; when signed out they keep whatever the
     * layout or an earlier call left there.
     */
    public void initRightHeader() {
        View hView = navigationView.getHeaderView(0);
        TextView displayName = (TextView) hView.findViewById(R.id.tv_display_name);
        TextView logout_profile = (TextView) hView.findViewById(R.id.logout_profile);
        TextView edit_profile = (TextView) hView.findViewById(R.id.edit_profile);
        SharedPreferences mPrefs = getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE);
        String user_id = mPrefs.getString(SharedUser.sharedID, "");
        if (!user_id.equals("") && !user_id.equals(null)) {
            edit_profile.setText(R.string.menu_profile);
            logout_profile.setText(R.string.menu_logout);

            // The shown name is the localized prefix string followed directly by the stored
            // display name, with no separator added.
            String tempUserName = getResources().getString(R.string.menu_user_name);
            displayName.setText(tempUserName + getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).getString(SharedUser.sharedDNAME, ""));
        }

        // One view does two jobs: when signed out it opens SignInActivity, and when signed in it
        // logs out and then opens the same screen.
        logout_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences mPrefs = getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE);
                String user_id = mPrefs.getString(SharedUser.sharedID, "");
                if (user_id.equals("") || user_id.equals(null)) {
                    startActivity(new Intent(HomeActivity.this, SignInActivity.class));
                    drawer.closeDrawer(GravityCompat.START);

                } else {
                    // commit writes synchronously, so the cleared id is stored before
                    // SignInActivity starts and before any later checkLogin call. The id and name
                    // are set to "", which checkLogin treats the same as a missing key.
                    SharedPreferences.Editor editor = getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).edit();
                    editor.putString(SharedUser.sharedID, "");
                    editor.putString(SharedUser.sharedDNAME, "");
                    editor.commit();
                    // The toast is built on the application context, but its background color is
                    // read through activity, which is set by the time any click can reach this
                    // handler.
                    Toast mToast = Toast.makeText(Ma3allemApp.context, "تم الخروج", Toast.LENGTH_SHORT);
                    View view = mToast.getView();
                    if (view != null) view.setBackgroundColor(activity.getResources().getColor(R.color.black));
                    mToast.show();
                    startActivity(new Intent(HomeActivity.this, SignInActivity.class));
                    drawer.closeDrawer(GravityCompat.START);
                }
            }
        });

        // Opens sign-up for a signed-out user and the profile screen for a signed-in one.
        edit_profile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // toggleDrawer flips drawer_open and opens or closes by it. The closeDrawer calls
                // below then shut the start drawer whichever way the toggle went.
                toggleDrawer();
                SharedPreferences mPrefs = getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE);
                String user_id = mPrefs.getString(SharedUser.sharedID, "");
                if (user_id.equals("") || user_id.equals(null)) {
                    startActivity(new Intent(HomeActivity.this, SignUpActivity.class));
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    startActivity(new Intent(HomeActivity.this, ProfileActivity.class));
                    drawer.closeDrawer(GravityCompat.START);
                }
            }
        });

    }

    /**
     * Builds the search drawer's header. The five category buttons act as a single-choice group:
     * each click stores its code in categoryId, paints itself in the primary color with white
     * text, and resets the other four to the rounded drawable with primary text. A query starts
     * from the keyboard search action in any of the three text fields or from a tap on the search
     * label, and every path sends the same five extras.
     */
    public void initSearchHeader() {
        View hView = navigationView_search.getHeaderView(0);
        final Button all_btn = (Button) hView.findViewById(R.id.all_btn);
        final Button malab_btn = (Button) hView.findViewById(R.id.malab_btn);
        final Button mokhayem_btn = (Button) hView.findViewById(R.id.mokhayem_btn);
        final Button shaleeh_btn = (Button) hView.findViewById(R.id.shaleeh_btn);
        final Button rest_btn = (Button) hView.findViewById(R.id.rest_btn);
        TextView searchTv = (TextView) hView.findViewById(R.id.search_textView);
        final EditText cityEdit = (EditText) hView.findViewById(R.id.city_edit);
        final EditText districtEdit = (EditText) hView.findViewById(R.id.district_edit);
        final EditText nameEdit = (EditText) hView.findViewById(R.id.name_edit);

        all_btn.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        malab_btn.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        mokhayem_btn.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        shaleeh_btn.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        rest_btn.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        cityEdit.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        districtEdit.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());

        cityEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    myListener_regions = new RegionsDialogue.ClickListener() {
                        @Override
                        public void onButtonClick() {

                        }
                    };
                }
            }
        });

        rest_btn.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {

                // Codes set by these handlers: rest_btn "1", shaleeh_btn "2", mokhayem_btn "3",
                // malab_btn "4", and all_btn "all".
                categoryId = "1";

                // The chosen button gets a flat color background in place of its rounded drawable,
                // until another button is chosen and restores it.
                rest_btn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                rest_btn.setTextColor(getResources().getColor(R.color.text_color_white));

                // setBackground and this form of getDrawable need API 16, which is why these
                // handlers carry @RequiresApi for JELLY_BEAN.
                shaleeh_btn.setBackground(getResources().getDrawable(R.drawable.button_style_round));
                shaleeh_btn.setTextColor(getResources().getColor(R.color.colorPrimary));

                malab_btn.setBackground(getResources().getDrawable(R.drawable.button_style_round));
                malab_btn.setTextColor(getResources().getColor(R.color.colorPrimary));

                mokhayem_btn.setBackground(getResources().getDrawable(R.drawable.button_style_round));
                mokhayem_btn.setTextColor(getResources().getColor(R.color.colorPrimary));

                all_btn.setBackground(getResources().getDrawable(R.drawable.button_style_round));
                all_btn.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        });

        shaleeh_btn.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                categoryId = "2";

                shaleeh_btn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                shaleeh_btn.setTextColor(getResources().getColor(R.color.text_color_white));

                rest_btn.setBackground(getResources().getDrawable(R.drawable.button_style_round));
                rest_btn.setTextColor(getResources().getColor(R.color.colorPrimary));

                malab_btn.setBackground(getResources().getDrawable(R.drawable.button_style_round));
                malab_btn.setTextColor(getResources().getColor(R.color.colorPrimary));

                mokhayem_btn.setBackground(getResources().getDrawable(R.drawable.button_style_round));
                mokhayem_btn.setTextColor(getResources().getColor(R.color.colorPrimary));

                all_btn.setBackground(getResources().getDrawable(R.drawable.button_style_round));
                all_btn.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        });

        malab_btn.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                categoryId = "4";

                malab_btn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                malab_btn.setTextColor(getResources().getColor(R.color.text_color_white));

                rest_btn.setBackground(getResources().getDrawable(R.drawable.button_style_round));
                rest_btn.setTextColor(getResources().getColor(R.color.colorPrimary));

                shaleeh_btn.setBackground(getResources().getDrawable(R.drawable.button_style_round));
                shaleeh_btn.setTextColor(getResources().getColor(R.color.colorPrimary));

                mokhayem_btn.setBackground(getResources().getDrawable(R.drawable.button_style_round));
                mokhayem_btn.setTextColor(getResources().getColor(R.color.colorPrimary));

                all_btn.setBackground(getResources().getDrawable(R.drawable.button_style_round));
                all_btn.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        });

        mokhayem_btn.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                categoryId = "3";

                mokhayem_btn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                mokhayem_btn.setTextColor(getResources().getColor(R.color.text_color_white));

                rest_btn.setBackground(getResources().getDrawable(R.drawable.button_style_round));
                rest_btn.setTextColor(getResources().getColor(R.color.colorPrimary));

                shaleeh_btn.setBackground(getResources().getDrawable(R.drawable.button_style_round));
                shaleeh_btn.setTextColor(getResources().getColor(R.color.colorPrimary));

                malab_btn.setBackground(getResources().getDrawable(R.drawable.button_style_round));
                malab_btn.setTextColor(getResources().getColor(R.color.colorPrimary));

                all_btn.setBackground(getResources().getDrawable(R.drawable.button_style_round));
                all_btn.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        });

        // The starting choice before any tap is "all", highlighted. initUI calls this once during
        // onCreate, so each new activity instance starts with the filter at "all".
        categoryId = "all";
        all_btn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        all_btn.setTextColor(getResources().getColor(R.color.text_color_white));

        all_btn.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                categoryId = "all";

                all_btn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                all_btn.setTextColor(getResources().getColor(R.color.text_color_white));

                rest_btn.setBackground(getResources().getDrawable(R.drawable.button_style_round));
                rest_btn.setTextColor(getResources().getColor(R.color.colorPrimary));

                shaleeh_btn.setBackground(getResources().getDrawable(R.drawable.button_style_round));
                shaleeh_btn.setTextColor(getResources().getColor(R.color.colorPrimary));

                malab_btn.setBackground(getResources().getDrawable(R.drawable.button_style_round));
                malab_btn.setTextColor(getResources().getColor(R.color.colorPrimary));

                mokhayem_btn.setBackground(getResources().getDrawable(R.drawable.button_style_round));
                mokhayem_btn.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        });

        // Reacts only to the keyboard's search action. Returning true consumes it; any other
        // action returns false so the field keeps its default handling.
        nameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Intent intent = new Intent(HomeActivity.this, SearchResultsActivity.class);
                    // Extras: catid from the last category chosen, the three fields as typed
                    // (possibly empty), and Page as the string "1" rather than an int, so the
                    // receiver must read it as a String extra.
                    intent.putExtra("catid", categoryId);
                    intent.putExtra("name", nameEdit.getText().toString());
                    intent.putExtra("city", cityEdit.getText().toString());
                    intent.putExtra("district", districtEdit.getText().toString());
                    intent.putExtra("Page", "1");
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });

        cityEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Intent intent = new Intent(HomeActivity.this, SearchResultsActivity.class);
                    intent.putExtra("catid", categoryId);
                    intent.putExtra("name", nameEdit.getText().toString());
                    intent.putExtra("city", cityEdit.getText().toString());
                    intent.putExtra("district", districtEdit.getText().toString());
                    intent.putExtra("Page", "1");
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });

        districtEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Intent intent = new Intent(HomeActivity.this, SearchResultsActivity.class);
                    intent.putExtra("catid", categoryId);
                    intent.putExtra("name", nameEdit.getText().toString());
                    intent.putExtra("city", cityEdit.getText().toString());
                    intent.putExtra("district", districtEdit.getText().toString());
                    intent.putExtra("Page", "1");
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });


        // The same launch as the keyboard path, started by a tap on the search label.
        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, SearchResultsActivity.class);
                intent.putExtra("catid", categoryId);
                intent.putExtra("name", nameEdit.getText().toString());
                intent.putExtra("city", cityEdit.getText().toString());
                intent.putExtra("district", districtEdit.getText().toString());
                intent.putExtra("Page", "1");

                startActivity(intent);
            }
        });

    }

    /**
     * Looks up the toolbar title, the banner and the cart badge, then sets up both drawer headers.
     * The badge shows the cart count stored as a string in CartSharedPreference, or "0" when
     * nothing is stored. This must follow setupDrawer, because the header code reads both
     * NavigationViews.
     */
    public void initUI() {
        toolbarTitle = (TextView) findViewById(R.id.title_toolbar);
        bannerImage = (ImageView) findViewById(R.id.banner_img);

        tv_cart_count = (TextView) findViewById(R.id.tv_cart_count);
        SharedPreferences sharedPreferences = getSharedPreferences(CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE);
        tv_cart_count.setText(String.valueOf(sharedPreferences.getString(CartSharedPreference.sharedCount, "0")));

        // Setting a listener makes the badge clickable, so it takes its own taps, and the listener
        // itself does nothing.
        tv_cart_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        rl_cart = (RelativeLayout) findViewById(R.id.rl_cart);
        // The cart opens only when signed in; otherwise the sign-in alert is shown. activity is
        // read when the click happens, after onCreate has set it.
        rl_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkLogin()) {
                    startActivity(new Intent(activity, CartActivity.class));
                } else {
                    showAlertLogin("أوردر");
                }
            }
        });
        initRightHeader();
        initSearchHeader();
    }

    /**
     * Each makeGet method follows one pattern: if Ma3allemApp reports a connection, the matching
     * presenter request is made; if not, a toast is shown and no request is sent. The presenter is
     * created in onCreate, so none of these may be called before that.
     */
    public void makeGetBirds() {

        if (Ma3allemApp.getInstance().isOnline()) {
            presenter.makeGetBirds();
        } else {
            Ma3allemApp.getInstance().makeToast("برجاء التأكد من وجود انترنت", activity);
            findViewById(R.id.rv_birds);
        }
    }

    /**
     * Same connectivity gate, for the presenter's farghaly request.
     */
    public void makeGetFarghaly() {

        if (Ma3allemApp.getInstance().isOnline()) {

            presenter.makeGetFarghaly();
        } else {
            Ma3allemApp.getInstance().makeToast("برجاء التأكد من وجود انترنت", activity);
            findViewById(R.id.rv_farghaly);
        }
    }

    public void makeGetFruits() {

        if (Ma3allemApp.getInstance().isOnline()) {
            presenter.makeGetFruits();
        } else {
            Ma3allemApp.getInstance().makeToast("برجاء التأكد من وجود انترنت", activity);
            findViewById(R.id.rv_fruits);
        }
    }

    public void makeGetGomla() {

        if (Ma3allemApp.getInstance().isOnline()) {
            presenter.makeGetGomla();
        } else {
            Ma3allemApp.getInstance().makeToast("برجاء التأكد من وجود انترنت", activity);
            findViewById(R.id.rv_gomla);
        }
    }

    public void makeGetMeat() {

        if (Ma3allemApp.getInstance().isOnline()) {
            presenter.makeGetMeat();
        } else {
            Ma3allemApp.getInstance().makeToast("برجاء التأكد من وجود انترنت", activity);
            findViewById(R.id.rv_meat);
        }
    }

    public void makeGetNawashef() {

        if (Ma3allemApp.getInstance().isOnline()) {
            presenter.makeGetNawashef();
        } else {
            Ma3allemApp.getInstance().makeToast("برجاء التأكد من وجود انترنت", activity);
            findViewById(R.id.rv_nawashef);
        }
    }

    public void makeGetOffers() {

        if (Ma3allemApp.getInstance().isOnline()) {
            presenter.makeGetOffers();
        } else {
            Ma3allemApp.getInstance().makeToast("برجاء التأكد من وجود انترنت", activity);
            findViewById(R.id.rv_offers);
        }
    }

    public void makeGetPickles() {

        if (Ma3allemApp.getInstance().isOnline()) {
            presenter.makeGetPickles();
        } else {
            Ma3allemApp.getInstance().makeToast("برجاء التأكد من وجود انترنت", activity);
            findViewById(R.id.rv_pickles);
        }
    }

    public void makeGetVegetables() {

        if (Ma3allemApp.getInstance().isOnline()) {
            presenter.makeGetVegetables();
        } else {
            Ma3allemApp.getInstance().makeToast("برجاء التأكد من وجود انترنت", activity);
            findViewById(R.id.rv_vegetables);
        }
    }

    public void makeGetVegetablesReady() {

        if (Ma3allemApp.getInstance().isOnline()) {
            presenter.makeGetVegetablesReady();
        } else {
            Ma3allemApp.getInstance().makeToast("برجاء التأكد من وجود انترنت", activity);
            findViewById(R.id.rv_vegetables_ready);
        }
    }

    /**
     * Same connectivity gate, for the yamish request.
     */
    public void makeGetYamish() {

        if (Ma3allemApp.getInstance().isOnline()) {
            presenter.makeGetYamish();
        } else {
            Ma3allemApp.getInstance().makeToast("برجاء التأكد من وجود انترنت", activity);
            findViewById(R.id.rv_yamish);
        }
    }

    /**
     * Same sign-in gate as the rl_cart listener. This method and onCartTextClicked give callers
     * two entry points to it.
     */
    public void onCartClicked() {
        if (checkLogin()) {
            startActivity(new Intent(activity, CartActivity.class));
        } else {
            showAlertLogin("أوردر");
        }
    }

    public void onCartTextClicked() {
        if (checkLogin()) {
            startActivity(new Intent(activity, CartActivity.class));
        } else {
            showAlertLogin("أوردر");
        }
    }

    /**
     * The dialog has only a close button, and the screen argument does not change its text, so
     * every caller sees the same message.
     */
    public void showAlertLogin(String screen) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage("يجب تسجيل الدخول أولا")
                .setIcon(null)
                .setNegativeButton("إغلاق", null)
                .show();
    }

    /**
     * The steps here depend on each other's order. The content view comes first, then the toolbar
     * and drawers, then initUI, which needs the NavigationViews. After that come the fonts, which
     * need toolbarTitle and the menu, and finally the presenter and the pager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

        // Adding and then clearing the translucent flag leaves the status bar not translucent.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // clear FLAG_TRANSLUCENT_STATUS flag:
        Window w = getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // let the window draw the system bar backgrounds
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Every later step looks up views inside activity_home, so the layout must be set before
        // any of them.
        setContentView(R.layout.activity_home);
        // updateHand needs only ll_hand from the layout, so it can run before the toolbar and
        // drawers exist.
        updateHand();
        setupToolBar();
        setupDrawer();
        initUI();
        initFonts();
        initFontsDrawer();
        // activity is set only here; the presenter and pager adapter below receive it.
        activity = this;

        // A fresh instance has no presenter yet; the null check keeps an existing one instead of
        // making a second.
        if (presenter == null) {
            presenter = new HomeRestsPresenter(activity);
        }

        // The adapter gets the same presenter, so the pages and this activity share one presenter.
        mCustomPagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), Ma3allemApp.context, activity, presenter);

        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mCustomPagerAdapter);
        // Every tab's page stays in place, so a reply that arrives after the user has swiped on
        // still finds its progress bar and list.
        mViewPager.setOffscreenPageLimit(mCustomPagerAdapter.getCount() - 1);
        ((TabLayout) findViewById(R.id.pg_stripe)).setupWithViewPager(mViewPager);
        // Opens on the second tab (index 1), with a smooth scroll, instead of the first.
        mViewPager.setCurrentItem(1, true);
        // Runs after initFontsDrawer, so hiding the add and control items is the last change made
        // to them.
        handleUserDrawer();
    }

    /**
     * Every options item is left to the default handling in the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    /**
     * drawer_open changes only through this method and is never read back from the DrawerLayout.
     * If the menu drawer is opened or closed another way, the next call acts on the stored value.
     */
    public void toggleDrawer() {
        if (this.drawer_open == false) {
            drawer.openDrawer(Gravity.START);
            drawer_open = true;
        } else {
            drawer.closeDrawer(Gravity.START);
            drawer_open = false;
        }
    }


    /**
     * Add, control and points are gated by checkLogin; the other items open their screen or action
     * directly. Most cases call toggleDrawer, which flips drawer_open, before or after starting
     * the screen.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        switch (id) {
            case R.id.nav_add_ad:
                // nav_add_ad and nav_control both lead to ControlPanelActivity.
                if (checkLogin()) {
                    startActivity(new Intent(HomeActivity.this, ControlPanelActivity.class));
                } else {
                    showAlertLogin("إضافة جديد");
                }
                toggleDrawer();

                break;
            case R.id.nav_control:
                if (checkLogin()) {
                    startActivity(new Intent(HomeActivity.this, ControlPanelActivity.class));
                } else {
                    showAlertLogin("لوحة التحكم");
                }
                toggleDrawer();
                break;
            case R.id.nav_abla:
                // Shows a short toast and then opens the screen.
                Ma3allemApp.getInstance().makeToast("abla", activity);
                toggleDrawer();
                startActivity(new Intent(HomeActivity.this, AblaFadeelaActivity.class));
                break;
            case R.id.nav_the_us:
                startActivity(new Intent(HomeActivity.this, AboutActivity.class));
                toggleDrawer();
                break;
            case R.id.nav_contact:
                toggleDrawer();
                startActivity(new Intent(HomeActivity.this, ContactUsActivity.class));
                break;
            case R.id.nav_points:
                // When signed out, this case shows the alert without calling toggleDrawer, so
                // drawer_open is left as it was; the closeDrawer below still shuts the drawer.
                if (checkLogin()) {
                    toggleDrawer();
                    startActivity(new Intent(HomeActivity.this, PointsActivity.class));
                } else {
                    showAlertLogin(getResources().getString(R.string.login_buy));
                }
                break;
            case R.id.nav_news:
                toggleDrawer();
                startActivity(new Intent(HomeActivity.this, NewsActivity.class));
                break;
            case R.id.nav_lang:
                toggleDrawer();
                // Passes the language string resource of the current locale to the app's language
                // helper.
                Ma3allemApp.getLanguage().setLang(HomeActivity.this, getResources().getString(R.string.language));

                break;
            case R.id.nav_rate:
                toggleDrawer();
                // The market: URI asks an installed store app to show this package. If no activity
                // handles it, startActivity throws ActivityNotFoundException and the catch opens
                // the store's web page for the same package. NO_HISTORY keeps the store off the
                // back stack, while NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
                Uri uri = Uri.parse("market://details?id=" + Ma3allemApp.context.getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + Ma3allemApp.context.getPackageName())));
                }
                break;
            case R.id.nav_share:
                toggleDrawer();
                // Sends a plain-text share through the system chooser. This is the last case, so
                // it needs no break.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String share = "تطبيق السوق\nhttps://www.souq-app.example/souq";
                sendIntent.putExtra(Intent.EXTRA_TEXT, share);
                startActivity(Intent.createChooser(sendIntent, "Share via"));
        }
        // Every menu choice ends by closing the menu drawer. Returning true marks the item as
        // handled and selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    protected void onPause() {
        // Forwards the pause to the presenter, which exists from onCreate onward.
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onResume() {
        // Refreshes state that other screens may change: the hand visibility from the cart count,
        // the banner, and the header's signed-in labels. The banner is requested again on every
        // resume, including the first one right after onCreate.
        super.onResume();
        presenter.onResume();
        updateHand();
        updateBannerFromServer();
        initRightHeader();
    }

    /** The presenter's location request (code 1) asks for its fix once the user grants it. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is cancelled, so its length is checked before
        // reading index 0.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            presenter.setLatLng();
    }


    /**
     * A stored count of "0", or none at all, hides ll_hand; any other string, such as "3", shows
     * it. INVISIBLE keeps the group's space in the layout, so nothing around it shifts.
     */
    public void updateHand() {
        SharedPreferences sharedPreferences = getSharedPreferences(CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE);
        if (sharedPreferences.getString(CartSharedPreference.sharedCount, "0").equals("0")) {
            getLLHand().setVisibility(View.INVISIBLE);
        } else {
            getLLHand().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks IOffer for the banner URL through a Retrofit asynchronous Callback, which Retrofit 1
     * delivers on the Android main thread, so the image view can be set from it. A non-empty
     * result is loaded by Picasso as a URL; an empty result, for example "", shows the local
     * slide9 drawable instead. On failure the banner keeps whatever it showed before.
     */
    public void updateBannerFromServer() {
        RestAdapter restAdapter = Ma3allemApp.getRestAdapter();
        IOffer iOffer = restAdapter.create(IOffer.class);
        iOffer.getOfferBanner(new Callback<Score>() {
            @Override
            public void success(Score score, Response response) {
                if (!score.getResult().equals("")) {
                    Picasso.with(getApplicationContext())
                            .load(score.getResult())
                            .into(bannerImage);
                } else {
                    Picasso.with(getApplicationContext())
                            .load(R.drawable.slide9)
                            .into(bannerImage);
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

}
