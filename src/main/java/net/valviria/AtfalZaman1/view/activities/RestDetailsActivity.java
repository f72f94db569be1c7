/*
 * Shows one listing whose data all arrives as Intent string extras: an image pager, stay type,
 * section count, area, a services grid, prices per weekday and two holidays, a rating and a map
 * marker. onCreate reads the image list, asks for the map asynchronously, wires the header and
 * action buttons in initUI, then fills the views from the extras in init, and onMapReady places
 * the marker later. Bookmarking, booking and rating each first check for a stored user id in the
 * "user" preferences, and otherwise offer sign-in or sign-up. Network requests go through handler
 * objects that receive this activity, and setReviewsList takes a fetched list and opens the
 * reviews dialog.
 */
package net.valviria.AtfalZaman1.view.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.BookmarkAddHandler;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.RateHandler;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.ReviewsHandler;
import net.valviria.AtfalZaman1.adapters.ImagesAdapter;
import net.valviria.AtfalZaman1.adapters.ReviewsAdapter;
import net.valviria.AtfalZaman1.adapters.ServicesAdapter;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.model.Review;

/**
 * Implements OnMapReadyCallback so the activity itself can be passed to getMapAsync in onCreate
 * and receive the map in onMapReady.
 */
public class RestDetailsActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Stays null until onMapReady runs, because the map is delivered asynchronously after onCreate
     * returns.
     */
    private GoogleMap mMap;
    /**
     * Holds the "images_array" extra. init hands it to the image pager and reads its size, so it
     * must be non-null by the time init runs.
     */
    private ArrayList<String> myList;

    private TextView tv_sakan_type,tv_kesm,tv_mesaha,tv_extra_details,
            tv_price_sat,tv_price_sun,tv_price_mon,tv_price_tues,tv_price_wed,tv_price_thur,tv_price_fri,tv_price_fetr,tv_price_adha
            ,tv_cat_name,tv_women,tv_men,tv_name,tv_city_district,tv_rate;
    private RatingBar rb_rate;
    private ImageView iv_back,iv_share,iv_bookmark;
    private Button bt_rate,bt_reviews;
    private TextView tv_actionbar;
    private TextView tv_book;
    private String category_name;
    /**
     * Assigned at the end of onCreate, after initUI and init. Click listeners only fire after
     * onCreate returns, so it is set before any dialog or request handler uses it as the context.
     */
    RestDetailsActivity activity;
    /**
     * Public and typed as gridCustom; init looks it up, mirrors it, expands it and gives it the
     * services adapter.
     */
    public gridCustom servicesGrid;



    /**
     * The whole of onCreate is marked as needing API 21 or later.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rest_details);


        // With DISPLAY_SHOW_CUSTOM as the only option, the action bar shows just the custom
        // "actionbar" layout; init writes the listing name into its tv_actionbar.
        getSupportActionBar().setDisplayOptions(android.support.v7.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);
        // Unchecked cast: the sender must have put an ArrayList<String> under "images_array", or
        // this line throws ClassCastException.
        myList = (ArrayList<String>) getIntent().getSerializableExtra("images_array");
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.location_map);
        // getMapAsync returns at once, so no map work can happen here; the marker is added in
        // onMapReady.
        mapFragment.getMapAsync(this);
        // initUI must run before init, because init writes into the views that initUI looks up.
        initUI();
        init();
        activity=this;
    }

    /**
     * Treats a non-empty "id" in the private "user" preferences as logged in. A missing key
     * returns the default "", so a user who never signed in gets false.
     */
    public boolean checkLogin()
    {
        SharedPreferences sharedPrefs = this.getSharedPreferences("user", Context.MODE_PRIVATE);
        String user_id = sharedPrefs.getString("id", "");
        if (user_id.equals("") || user_id.equals(null)){
            return false;
        }else {
            return true;
        }
    }



    /**
     * Binds every view and attaches the header and action listeners. It reads only view ids and,
     * inside click handlers, Intent extras, so it needs no data loaded first.
     */
    public void initUI()
    {
        tv_sakan_type = (TextView) findViewById(R.id.tv_sakan_type);
        tv_kesm= (TextView) findViewById(R.id.tv_kesm);
        tv_mesaha= (TextView) findViewById(R.id.tv_mesaha);
        tv_extra_details= (TextView) findViewById(R.id.tv_extra_details);
        tv_price_sat= (TextView) findViewById(R.id.tv_price_sat);
        tv_price_sun= (TextView) findViewById(R.id.tv_price_sun);
        tv_price_mon= (TextView) findViewById(R.id.tv_price_mon);
        tv_price_tues= (TextView) findViewById(R.id.tv_price_tues);
        tv_price_wed= (TextView) findViewById(R.id.tv_price_wed);
        tv_price_thur= (TextView) findViewById(R.id.tv_price_thur);
        tv_price_fri = (TextView) findViewById(R.id.tv_price_fri);
        tv_price_fetr= (TextView) findViewById(R.id.tv_price_fetr);
        tv_price_adha= (TextView) findViewById(R.id.tv_price_adha);

        tv_cat_name= (TextView) findViewById(R.id.tv_cat_name);
        tv_women= (TextView) findViewById(R.id.tv_women);
        tv_men= (TextView) findViewById(R.id.tv_men);

        tv_name = (TextView) findViewById(R.id.tv_name);

        tv_city_district= (TextView) findViewById(R.id.tv_city_district);
        tv_rate= (TextView) findViewById(R.id.tv_rate);
        rb_rate = (RatingBar) findViewById(R.id.rb_rate);
        // Rotating 180 degrees around the Y axis mirrors the bar, so stars fill from right to left
        // to match the right-to-left layout.
        rb_rate.setRotationY(180);

        iv_back= (ImageView) findViewById(R.id.iv_back);
        iv_share= (ImageView) findViewById(R.id.iv_share);
        tv_actionbar= (TextView)  findViewById(R.id.tv_actionbar);




        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // Share builds plain text from the name, city and district extras plus a store link made
        // from getPackageName(), then lets the user pick the target app through a chooser.
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "أنصحك بإلقاء نظرة علي "+getIntent().getStringExtra("name")+"\n"+getIntent().getStringExtra("city") +" - "+getIntent().getStringExtra("district")+"\n"+ "تطبيق واحة الرحلات\n"+"تحميل التطبيق\nhttps://play.google.com/store/apps/details?id="+getPackageName()  );
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        });

        iv_bookmark= (ImageView)findViewById(R.id.iv_bookmark);
        iv_bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A logged-in user posts userid, restid (the listing "id" extra) and deviceName.
                // The result is handled inside BookmarkAddHandler, which receives this activity.
                if (checkLogin()) {
                    HashMap<String, String> map = new HashMap<>();
                    SharedPreferences sharedPrefs = getSharedPreferences("user", Context.MODE_PRIVATE);
                    String user_id = sharedPrefs.getString("id", "");
                    map.put("userid", user_id);
                    map.put("restid", getIntent().getStringExtra("id"));
                    map.put("deviceName", "Android\u201d");

                    new BookmarkAddHandler().StartRequestPost("http://www.holiday-lodges.example/API-APP/saveFavorite.php", map, activity);

                } else {
                    // Guest prompt with three buttons: sign in, sign up, or close. The sign-in and
                    // sign-up buttons start their activity without finishing this one, so Back
                    // returns here. Booking and rating repeat the same prompt with their own title
                    // and message.
                    AlertDialog alert = new AlertDialog.Builder(activity)
                            .setTitle("إضافة إلى المفضلة")
                            .setMessage("حتى تستطيع الإضافة للمفضلة يجب أن تقوم بتسجيل الدخول أولا")
                            .setIcon(null)
                            .setPositiveButton("تسجيل الدخول", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    startActivity(new Intent(RestDetailsActivity.this, SignInActivity.class));
                                }
                            })
                            .setNeutralButton("تسجيل حساب", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    startActivity(new Intent(RestDetailsActivity.this, SignUpActivity.class));
                                }
                            })
                            .setNegativeButton("إغلاق", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }

            }
        });

        // Booking forwards id, catid, price_main and the nine price extras (seven weekdays and two
        // holidays) to BookingActivity unchanged, as strings.
        tv_book=(TextView)findViewById(R.id.tv_book);
        tv_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkLogin()){
                    Intent i = new Intent(RestDetailsActivity.this,BookingActivity.class);
                    i.putExtra("id",getIntent().getStringExtra("id"));
                    i.putExtra("catid",getIntent().getStringExtra("catid"));
                    i.putExtra("price_main",getIntent().getStringExtra("price_main"));
                    i.putExtra("prices_sat",getIntent().getStringExtra("prices_sat"));
                    i.putExtra("prices_sun",getIntent().getStringExtra("prices_sun"));
                    i.putExtra("prices_mon",getIntent().getStringExtra("prices_mon"));
                    i.putExtra("prices_tues",getIntent().getStringExtra("prices_tues"));
                    i.putExtra("prices_wed",getIntent().getStringExtra("prices_wed"));
                    i.putExtra("prices_thur",getIntent().getStringExtra("prices_thur"));
                    i.putExtra("prices_fri",getIntent().getStringExtra("prices_fri"));
                    i.putExtra("prices_fetr",getIntent().getStringExtra("prices_fetr"));
                    i.putExtra("prices_adha",getIntent().getStringExtra("prices_adha"));
                    startActivity(i);
                }else {
                    AlertDialog alert = new AlertDialog.Builder(activity)
                            .setTitle("الحجز")
                            .setMessage("حتى تتمكن من الحجز يجب أن تقوم بتسجيل الدخول أولا")
                            .setIcon(null)
                            .setPositiveButton("تسجيل الدخول", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    startActivity(new Intent(RestDetailsActivity.this, SignInActivity.class));
                                }
                            })
                            .setNeutralButton("تسجيل حساب", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    startActivity(new Intent(RestDetailsActivity.this, SignUpActivity.class));
                                }
                            })
                            .setNegativeButton("إغلاق", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }

            }
        });

        // Rating opens the rating dialog for logged-in users and the guest prompt otherwise.
        bt_rate= (Button)findViewById(R.id.bt_rate);
        bt_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkLogin()) {
                    showDiaolgue();
                }else {
                    AlertDialog alert = new AlertDialog.Builder(activity)
                            .setTitle("التقييم")
                            .setMessage("حتى تستطيع التقييم يجب أن تقوم بتسجيل الدخول أولا")
                            .setIcon(null)
                            .setPositiveButton("تسجيل الدخول", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    startActivity(new Intent(RestDetailsActivity.this, SignInActivity.class));
                                }
                            })
                            .setNeutralButton("تسجيل حساب", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    startActivity(new Intent(RestDetailsActivity.this, SignUpActivity.class));
                                }
                            })
                            .setNegativeButton("إغلاق", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }

            }
        });

        bt_reviews=(Button)findViewById(R.id.bt_reviews);
        bt_reviews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Listing reviews does not need a login. The fetch runs through ReviewsHandler,
                // and the result reaches the screen through setReviewsList.
                fireServiceReviews(getIntent().getStringExtra("id"));
            }
        });

    }

    /**
     * Static, so one pager reference is shared by every instance of this activity; each init call
     * overwrites it with the current view.
     */
    private static ViewPager mPager;
    private static int currentPage = 0;
    private static String[] XMEN;
    private ArrayList<String> XMENArray = new ArrayList<String>();


    /**
     * Fills every view from the Intent extras. It must run after initUI, and the sakan, kesm and
     * catid extras must be present, because equals is called on them directly.
     */
    private void init() {

        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(new ImagesAdapter(Ma3allemApp.context,this,myList));

        TabLayout indicator = (TabLayout) findViewById(R.id.indicator);
        // Passing true re-syncs the indicator tabs whenever the pager adapter changes, giving one
        // dot per image.
        indicator.setupWithViewPager(mPager,true);
        // The pager and its indicator are mirrored together. If only one were rotated, the dots
        // would move opposite to the swipe direction.
        mPager.setRotationY(180);
        indicator.setRotationY(180);


        // A single image hides the indicator. An empty list does not match this test, so the
        // indicator stays visible.
        if (myList.size()==1){
            indicator.setSelectedTabIndicatorHeight(0);
            indicator.setVisibility(View.INVISIBLE);
        }


        // Maps "all", "family" and "singles" to three labels. Any other value leaves the layout's
        // default text in place.
        if (getIntent().getStringExtra("sakan").equals("all")){
            tv_sakan_type.setText("عوائل وعزاب");
        }else if (getIntent().getStringExtra("sakan").equals("family")){
            tv_sakan_type.setText("عوائل");
        }else if (getIntent().getStringExtra("sakan").equals("singles")){
            tv_sakan_type.setText("عزاب");
        }

        // Maps "1", "2" and "3" to section-count labels. Other values leave the text unchanged.
        if (getIntent().getStringExtra("kesm").equals("1")){
            tv_kesm.setText("قسم");
        }else if (getIntent().getStringExtra("kesm").equals("2")){
            tv_kesm.setText("قسمين");
        }else if (getIntent().getStringExtra("kesm").equals("3")){
            tv_kesm.setText("ثلاثة أقسام");
        }


        tv_mesaha.setText(getIntent().getStringExtra("mesha")+" م2");
        tv_extra_details.setText(" مناسب ل\u0640\u0640 " +getIntent().getStringExtra("suitability"));

        ArrayList<String> f_z_list = new ArrayList<>();
        // The regex also strips spaces around each comma, so "Pool , WiFi,Parking" becomes
        // ["Pool", "WiFi", "Parking"]. An empty extra yields a single empty entry, which shows as
        // one blank grid cell.
        List<String> servicesList = Arrays.asList(getIntent().getStringExtra("services_as_string").split("\\s*,\\s*"));

        servicesGrid = (gridCustom) findViewById(R.id.gridView);
        // Mirrored like the pager, so grid cells flow right to left.
        servicesGrid.setRotationY(180);
        servicesGrid.setExpanded(true);
        ServicesAdapter adapter = new ServicesAdapter(Ma3allemApp.context, R.layout.facilities_single_item_adapter,servicesList);
        servicesGrid.setAdapter(adapter);

        // Each price is shown exactly as received, with the currency word appended; no numeric
        // parsing or formatting is done.
        tv_price_sat.setText(getIntent().getStringExtra("prices_sat")+"جنيه");
        tv_price_sun.setText(getIntent().getStringExtra("prices_sun")+"جنيه");

        tv_price_tues.setText(getIntent().getStringExtra("prices_tues")+"جنيه");
        tv_price_wed.setText(getIntent().getStringExtra("prices_wed")+"جنيه");
        tv_price_mon.setText(getIntent().getStringExtra("prices_mon")+"جنيه");
        tv_price_thur.setText(getIntent().getStringExtra("prices_thur")+"جنيه");
        tv_price_fri.setText(getIntent().getStringExtra("prices_fri")+"جنيه");
        tv_price_fetr.setText(getIntent().getStringExtra("prices_fetr")+"جنيه");
        tv_price_adha.setText(getIntent().getStringExtra("prices_adha")+"جنيه");

        tv_name.setText(getIntent().getStringExtra("name"));
        tv_city_district.setText(getIntent().getStringExtra("city") +" - "+getIntent().getStringExtra("district"));
        tv_women.setText(getIntent().getStringExtra("women"));
        tv_men.setText(getIntent().getStringExtra("men"));

        // The rating shows only when "rate" is non-null, non-empty and non-zero. For "4",
        // parseFloat gives 4.0, so the label reads "5/4.0" followed by the rate_total count, and
        // the bar shows 4 stars. For "0", the layout defaults stay. Text that is not a number
        // makes parseFloat throw NumberFormatException.
        if (getIntent().getStringExtra("rate")!=null && !getIntent().getStringExtra("rate").equals("")){
            if (Float.parseFloat(getIntent().getStringExtra("rate"))!=0){
                tv_rate.setText("5/"+Float.parseFloat(getIntent().getStringExtra("rate")) + "   التقييمات : "+getIntent().getStringExtra("rate_total"));
                rb_rate.setRating(Float.parseFloat(getIntent().getStringExtra("rate")));


            }
        }


        // Category ids 1 to 4 map to four category names. Any other id leaves tv_cat_name
        // unchanged.
        if (getIntent().getStringExtra("catid").equals("1")){
            tv_cat_name.setText("استراحة");
        }else if (getIntent().getStringExtra("catid").equals("2")){
            tv_cat_name.setText("شاليه");
        }else if (getIntent().getStringExtra("catid").equals("3")){
            tv_cat_name.setText("مخيم");
        }else if (getIntent().getStringExtra("catid").equals("4")){
            tv_cat_name.setText("ملعب");
        }

        // The custom action bar title, bound in initUI, shows the listing name.
        tv_actionbar.setText(getIntent().getStringExtra("name"));

    }




    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Called once the map is ready, after onCreate. Everything that needs the map is done
        // here.
        mMap = googleMap;


        // The marker is drawn only when "lat" is non-empty. "lng" is parsed alongside it without
        // its own check, so both must be numeric strings or parseDouble throws.
        if (!getIntent().getStringExtra("lat").toString().equals("") && !getIntent().getStringExtra("lat").toString().equals(null)) {

            mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(getIntent().getStringExtra("lat")), Double.parseDouble(getIntent().getStringExtra("lng"))))
                    .title("")).showInfoWindow();

            // Animates to the marker at zoom 12.0, a city-level view, and enables the my-location
            // and map toolbar controls.
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(getIntent().getStringExtra("lat")), Double.parseDouble(getIntent().getStringExtra("lng"))), 12.0f));
            mMap.getUiSettings().setMyLocationButtonEnabled(true);
            mMap.getUiSettings().setMapToolbarEnabled(true);

            mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng point) {
                }
            });

        }

    }




    /**
     * The float rating is cast to int before sending. The dialog's step size of 1 yields whole
     * stars, so 3.0 is sent as "3". The user and rest ids are read at call time from preferences
     * and the Intent.
     */
    final void fireServiceRate(float rate,String comment,String title) {
        SharedPreferences sharedPrefs = getSharedPreferences("user", Context.MODE_PRIVATE);
        String user_id = sharedPrefs.getString("id", "");

        HashMap<String, String> map = new HashMap<>();
        map.put("rating", String.valueOf((int) rate));
        map.put("title", String.valueOf(title));
        map.put("comment", String.valueOf(comment));
        map.put("user", user_id);
        map.put("rest", String.valueOf(getIntent().getStringExtra("id")));
        map.put("deviceName","");
        new RateHandler().StartRequestPost("http://www.holiday-lodges.example/API-APP/saveReview.php", map, activity);
    }


    /**
     * The listing id is appended to the query string as given, with no encoding, and sent as a GET
     * request through ReviewsHandler.
     */
    final void fireServiceReviews(String rest_id) {

        new ReviewsHandler().StartRequestGet("http://www.holiday-lodges.example/API-APP/getReviews.php?rest="+rest_id, activity);
    }


    /**
     * Filled only by setReviewsList. showDialogReviews reads it directly, so it must be set before
     * that dialog opens.
     */
    private List<Review> reviews;
    /**
     * Stores the list first, then opens the dialog, which builds its adapter from this field.
     */
    public void setReviewsList(List<Review> reviews){
        this.reviews=reviews;
        showDialogReviews("");
    }

    /**
     * Builds a themed alert that cannot be cancelled by tapping outside; its only button closes
     * it.
     */
    public void showAlertLogin(String title) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogTheme));
        builder.setTitle(title);
        builder.setMessage("يرجى تسجيل الدخول أولا")
                .setCancelable(false)
                .setPositiveButton("إغلاق", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Shows the stored reviews in a RecyclerView inside a title-less dialog. reviews must be
     * non-null, because size() is called on it. An empty list shows the tv_empty message over the
     * empty list.
     */
    public void showDialogReviews(String title){
        final Dialog dialog = new Dialog(activity);


        SharedPreferences sharedPrefs_city_lang = this.getSharedPreferences("lang", Context.MODE_PRIVATE);
        String lang = sharedPrefs_city_lang.getString("lang", "");

        // requestWindowFeature must be called before setContentView, or Android throws an
        // AndroidRuntimeException.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.reviews_dialog);
        dialog.setTitle("");

        ReviewsAdapter adapter = new ReviewsAdapter(Ma3allemApp.context, reviews,activity);
        RecyclerView rvReviews = (RecyclerView) dialog.findViewById(R.id.rv_reviews);
        // setHasFixedSize tells the RecyclerView that its own size does not depend on the adapter
        // contents, which lets it skip some layout passes.
        rvReviews.setHasFixedSize(true);
        rvReviews.setLayoutManager(new LinearLayoutManager(activity));
        rvReviews.setAdapter(adapter);

        CustomTextView tv_empty = (CustomTextView)dialog.findViewById(R.id.tv_empty);


        if (reviews.size()==0){
            tv_empty.setVisibility(View.VISIBLE);
        }else {
            tv_empty.setVisibility(View.INVISIBLE);
        }

        ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });



        // The window size is set after show(), because the dialog window applies its default
        // layout parameters when shown, which would override an earlier setLayout.
        dialog.show();

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // Full screen width, and screen height minus 100 pixels. On a 1080x1920 screen that is
        // 1080x1820.
        dialog.getWindow().setLayout(width, height-100);

    }

    /**
     * Rating dialog. It collects a whole-star rating, a title and a comment, then hands them to
     * fireServiceRate.
     */
    public void showDiaolgue(){


        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


        SharedPreferences sharedPrefs_city_lang = this.getSharedPreferences("lang", Context.MODE_PRIVATE);
        String lang = sharedPrefs_city_lang.getString("lang", "");

        dialog.setContentView(R.layout.rate_dialog);
        dialog.setTitle("");


        final RatingBar rate = (RatingBar)dialog.findViewById(R.id.rb_dialog_rate);
        rate.setRotationY(180);
        // A step size of 1 limits the rating to whole stars, so the int cast in fireServiceRate
        // loses nothing.
        rate.setStepSize(1);
        ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        final EditText comment=(EditText)dialog.findViewById(R.id.et_comment);
        comment.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        final EditText title=(EditText)dialog.findViewById(R.id.et_title);

        Button bt_rate = (Button)dialog.findViewById(R.id.bt_submit_rate);
        bt_rate.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        bt_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                float rating = rate.getRating();

                // If either field is empty, tapping submit does nothing and the dialog stays open,
                // with no message.
                if (!comment.getText().toString().equals("") && !title.getText().toString().equals("") && !comment.getText().toString().equals(null) && !title.getText().toString().equals(null)){

                    // The comment needs at least 10 characters: "Nice place" (10) is sent and the
                    // dialog closes, while "Good" (4) shows an alert and keeps the dialog open for
                    // editing.
                    if (comment.length()>=10) {
                        fireServiceRate(rating,comment.getText().toString(),title.getText().toString());
                        dialog.dismiss();
                    }else {
                        AlertDialog alert = new AlertDialog.Builder(activity)
                                .setTitle("واحة الرحلات")
                                .setMessage("يجب إدخال تعليق مكون من 10 أحرف أو أكثر")
                                .setIcon(null)
                                .setNegativeButton("إغلاق", null)
                                .show();
                    }
                }



            }
        });

        dialog.show();

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // Integer division runs first: on a 1920-pixel screen, 1920/3 = 640 and times 2 gives
        // 1280. On a height of 1000, 1000/3 = 333, giving 666.
        dialog.getWindow().setLayout(width, height/3*2);

    }

}
