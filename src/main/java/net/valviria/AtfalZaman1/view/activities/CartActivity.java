/*
 * Shows the shopping cart screen and lets the user book its contents as an order. onCreate wires
 * the views, starts a one-shot location request and fetches period, district and hour lists from
 * the server into the activity's parallel lists. The follow-up button opens a booking dialog whose
 * spinners and region picker fill the selection fields and recompute the dialog's net price. Its
 * confirm button posts the order with the stored coordinates. On success the cached cart count,
 * discount and score are reset to "0"; on failure the server's error messages appear in a separate
 * dialog.
 */
package net.valviria.AtfalZaman1.view.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.cach.CartSharedPreference;
import net.valviria.AtfalZaman1.cach.SharedUser;
import net.valviria.AtfalZaman1.config.ContextWrapper;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.interfaces.IOrder;
import net.valviria.AtfalZaman1.interfaces.IOrderFilter;
import net.valviria.AtfalZaman1.model.District;
import net.valviria.AtfalZaman1.model.Hour;
import net.valviria.AtfalZaman1.model.OrderFiltersMain;
import net.valviria.AtfalZaman1.model.Priod;
import net.valviria.AtfalZaman1.presenter.CartPresenter;
import net.valviria.AtfalZaman1.view.dialogs.RegionsDialogue;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class CartActivity extends AppCompatActivity {
    private RecyclerView rv_basket;

    private TextView tv_shipping_cart,tv_net_title,
            tv_shipping_expenses,tv_shipping_expenses_title;
    public TextView tv_net;
    private TextView toolbarTitle;
    private Button bt_follow_up;
    /**
     * Latest created instance, set in onCreate; getInstance returns it, and the booking dialog
     * uses it as its owner, so it is null before the first onCreate.
     */
    private static CartActivity activity;
    /**
     * Static, so it is created only on the first onCreate with that first instance and reused by
     * later ones; onResume re-attaches whichever instance is current through onTakeView.
     */
    static CartPresenter presenter;
    /**
     * Same object as this, assigned in onCreate before the presenter and setLatLng use it for
     * permission checks, and before toasts and dialogs use it.
     */
    CartActivity context;
    TextView cartCount;
    TextView discountView;
    TextView priceView;
    /**
     * Null until the single location update arrives; String.valueOf then turns a null into the
     * text "null" when the order is sent.
     */
    Double latitude;
    Double longitude;
    /**
     * Each object list runs in step with its name list: priods.get(i) has the name at
     * priodNames.get(i). The name lists back the dialog spinners, and districts goes to
     * RegionsDialogue.
     */
    List<Priod> priods = new ArrayList<>();
    List<District> districts = new ArrayList<>();
    List<Hour> hours = new ArrayList<>();
    List<String> priodNames = new ArrayList<>();
    List<String> districtNames = new ArrayList<>();
    List<String> hourNames = new ArrayList<>();
    /**
     * Replaced with a new no-op listener every time the region field gains focus.
     */
    public  RegionsDialogue.ClickListener myListener_regions;

    public static Activity getInstance() {

        return activity;
    }


    /**
     * Hides the default home and up affordances; the custom back icon calls onBackPressed instead.
     */
    private void setupToolBar() {
        android.support.v7.widget.Toolbar toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        toolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        toolbarTitle.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
         ImageView backIcon=(ImageView)findViewById(R.id.id_as_toolbar_back);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextWrapper.wrap(newBase));

    }

    /**
     * Looks the count view up again on every call rather than caching it.
     */
    public TextView getCartTextView() {

        return  ((TextView) findViewById(R.id.tv_count));
    }

    /**
     * Must run after initUI, since cartCount and bt_follow_up are only assigned there. The
     * follow-up click passes priceView's current text, the discounted total, as the dialog's
     * product total.
     */
    public void handleUI() {
        //register listeners

        SharedPreferences cartShared = getSharedPreferences(CartSharedPreference.shared_pref_NAME, MODE_PRIVATE);
        // The stored cart count defaults to "0" when nothing is saved.
        cartCount.setText(cartShared.getString(CartSharedPreference.sharedCount, "0"));
        bt_follow_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showBookingDialogue( priceView.getText().toString());
            }
        });
    }

    /**
     * Depends on bt_follow_up, so it runs after initUI.
     */
    public void initFonts() {

        // all header font
        bt_follow_up.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
    }

    public void initUI() {
        bt_follow_up = (Button) findViewById(R.id.a_c_bt_followup_cart);
        rv_basket  =(RecyclerView)findViewById(R.id.a_cart_RV);



        tv_net= (TextView)findViewById(R.id.a_cart_tv_net);

        tv_shipping_expenses = (TextView)findViewById(R.id.a_cart_tv_shipping_expenses);


        tv_shipping_expenses_title = (TextView)findViewById(R.id.a_cart_tv_shipping_expenses_title);
        tv_net_title = (TextView)findViewById(R.id.a_cart_tv_net_title);

        tv_shipping_cart = (TextView)findViewById(R.id.a_cart_tv_shipping_cart);


        cartCount = getCartTextView();

        discountView =  (TextView)findViewById(R.id.a_cart_tv_shipping_score);

        priceView =  (TextView)findViewById(R.id.a_cart_tv_net_value);

        SharedPreferences userShared = getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE);
        // Shows the stored discount string as-is, empty when none is saved; the order later sends
        // this text.
        discountView.setText(userShared.getString(SharedUser.sharedDiscount,""));


    }

    /**
     * Asynchronous: the lists stay empty until the response arrives. Every call appends to them
     * rather than replacing them, so each entry and its name land at the same index. On failure a
     * toast is shown and the lists are left as they were.
     */
    public void loadOrderFiltersDate() {
        IOrderFilter myOrderFilter = Ma3allemApp.getRestAdapter().create(IOrderFilter.class);
        myOrderFilter.getOrderFilters(new Callback<OrderFiltersMain>() {
            @Override
            public void success(OrderFiltersMain mainFilters, Response response) {
                //periods,
                for (int i = 0; i < mainFilters.getResult().getPriods().size(); i++) {
                    priods.add(mainFilters.getResult().getPriods().get(i));
                    priodNames.add(mainFilters.getResult().getPriods().get(i).getName());

                }
                for (int i = 0; i < mainFilters.getResult().getDistricts().size(); i++) {
                    districts.add(mainFilters.getResult().getDistricts().get(i));
                    districtNames.add(mainFilters.getResult().getDistricts().get(i).getName());

                }
                for (int i = 0; i < mainFilters.getResult().getHours().size(); i++) {
                    hours.add(mainFilters.getResult().getHours().get(i));
                    hourNames.add(mainFilters.getResult().getHours().get(i).getName());

                }

            }

            @Override
            public void failure(RetrofitError error) {
                Ma3allemApp.getInstance().makeToast("Error Data", context);
            }
        });


    }

    /**
     * Order matters: activity and context are set before the presenter and setLatLng use them, and
     * initUI runs before initFonts and handleUI read the views it assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_cart);
        setupToolBar();
        activity = this;
        context=this;
        if (presenter == null) presenter = new CartPresenter(context);
        setLatLng();
        initUI();
        initFonts();
        handleUI();

        loadOrderFiltersDate();

    }
    /**
     * The latest spinner choices. The period and hour stay empty, and the service null, until the
     * matching spinner reports a selection.
     */
    String selectedPeriod = "";
    String selectedService;

    String selectedHour = "";

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to the shared presenter.
        presenter.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        // Re-attaches this instance, since the static presenter may have been created by an
        // earlier one.
        presenter.onTakeView(this);
    }


    /**
     * Without the fine-location permission this only requests it under code 1 and returns;
     * onRequestPermissionsResult calls back in once it is granted. With the permission it asks for
     * one update chosen by the criteria below. The null looper means the listener runs on the
     * calling thread's looper.
     */
    public void setLatLng() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Request code 1 identifies this location permission request; onRequestPermissionsResult
            // asks for the fix once it is granted.
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1 /*1 is (LOCATION request code)*/);
            return;
        }
        LocationListener locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {

                latitude = location.getLatitude();
                longitude = location.getLongitude();
                // A latitude of exactly 0 replaces both values: a fix of (0.0, 31.2) is stored as
                // (-1.0, -1.0).
                if (latitude == 0) {
                    latitude = -1.0;
                    longitude = -1.0;

                }

            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                Log.d("Status Changed", String.valueOf(status));
            }

            @Override
            public void onProviderEnabled(String provider) {
                Log.d("Provider Enabled", provider);
            }


            @Override
            public void onProviderDisabled(String provider) {
                Log.d("Provider Disabled", provider);
            }
        };
        // get the criteria for location
        final Criteria criteria = new Criteria();
        // Asks for a fine, low-power fix and does not need altitude, bearing or speed.
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setSpeedRequired(false);
        criteria.setCostAllowed(true);

        criteria.setHorizontalAccuracy(Criteria.ACCURACY_HIGH);
        criteria.setVerticalAccuracy(Criteria.ACCURACY_HIGH);

        // Uses the application-wide context held by Ma3allemApp rather than this activity.
        final LocationManager locationManager = (LocationManager) Ma3allemApp.context.getSystemService(Context.LOCATION_SERVICE);
        locationManager.requestSingleUpdate(criteria, locationListener, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 with a granted first result retries; on denial latitude and
        // longitude stay null.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            setLatLng();
    }
    /**
     * Both the total and the stored discount must parse as doubles. For a positive total the
     * discount is subtracted: total "150" and discount "20" give "130.0". A total of zero or less
     * shows "0" and ignores the discount.
     */
    public void setPrices(String totalPrice)
    {
        if (Double.parseDouble(totalPrice) > 0) {
             priceView.setText(String.valueOf(Double.parseDouble(totalPrice) - Double.parseDouble(getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE).getString(SharedUser.sharedDiscount, "0"))));
        }else
        {
            priceView.setText("0");
        }


    }
    /**
     * tv_net gets the raw total and priceView the discounted one computed by setPrices.
     */
    public void setTotalPrice(String totalPrice) {

        tv_net.setText(totalPrice+"");
        setPrices( String.valueOf((totalPrice)));

    }
    private List<String> _services_strings;
    /**
     * Builds a new dialog on each call. The total and net price views both start at
     * prodTotalPrice, and the service spinner and RegionsDialogue then rewrite the net price.
     */
    public void showBookingDialogue(final String prodTotalPrice) {


        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.d_user_booking);
        dialog.setTitle("");
        ImageView closeImageView = (ImageView) dialog.findViewById(R.id.d_booking_closeView_ImageView);
        closeImageView  .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        final Spinner d_period_spinnerView = (Spinner) dialog.findViewById(R.id.d_period_spinnerView);
        final Spinner d_hour_spinnerView = (Spinner) dialog.findViewById(R.id.d_hour_spinnerView);
        final Spinner d_service_spinnerView = (Spinner) dialog.findViewById(R.id.d_service_spinnerView);
        final EditText d_small_notes_view = (EditText)dialog.findViewById(R.id.d_frag_et_small_notes);
        final EditText d_big_notes_view = (EditText)dialog.findViewById(R.id.d_frag_et_big_notes);
        final EditText d_region_view = (EditText)dialog.findViewById(R.id.d_region_view);
        final CustomTextView p_total_price_ctv = (CustomTextView) dialog.findViewById(R.id.p_total_price_ctv);
        final CustomTextView p_Salls_tax_ctv = (CustomTextView) dialog.findViewById(R.id.p_Salls_tax_ctv);
        final CustomTextView p_shipping_price_ctv = (CustomTextView) dialog.findViewById(R.id.p_shipping_price_ctv);
        final CustomTextView p_net_price_ctv = (CustomTextView) dialog.findViewById(R.id.p_net_price_ctv);


        p_total_price_ctv.setText(prodTotalPrice);
        p_net_price_ctv.setText(prodTotalPrice);
        // The adapter is given priodNames itself, so it shows whatever the filter request has
        // loaded so far.
        ArrayAdapter<String> adapterPeriods = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, priodNames);

       d_period_spinnerView.setAdapter(adapterPeriods);

        d_period_spinnerView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the label text; the confirm button compares this text, not an index.
                selectedPeriod = parent.getItemAtPosition(position).toString();
                 }
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        // The two service options are rebuilt on each dialog.
        _services_strings = new ArrayList<String>();
        _services_strings.add("بدون تغليف" );
        _services_strings.add("تغليف" );
        ArrayAdapter<String> _serviceAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, _services_strings);

        d_service_spinnerView.setAdapter(_serviceAdapter);

        d_service_spinnerView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedService = parent.getItemAtPosition(position).toString();
                // calculate service price
                if (selectedService.equals("تغليف")){
                     p_Salls_tax_ctv.setText("2");
                    p_net_price_ctv.setText(String.valueOf(Double.parseDouble(p_total_price_ctv.getText().toString()) +  Double.parseDouble(p_shipping_price_ctv.getText().toString()) + 2));
                }else {
                    p_Salls_tax_ctv.setText("0");
                    p_net_price_ctv.setText(String.valueOf(Double.parseDouble(p_total_price_ctv.getText().toString()) +  Double.parseDouble(p_shipping_price_ctv.getText().toString()) + 0));


                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
        // On focus the region picker opens. It receives the districts plus the region, shipping,
        // net and service views and the product total, which are the same views the spinner and
        // confirm logic read.
        d_region_view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    myListener_regions = new
                            RegionsDialogue.ClickListener() {
                                @Override
                                public void onButtonClick() {
                                }
                            };
                    RegionsDialogue regionsDialogue_menu = new RegionsDialogue(context, myListener_regions,  d_region_view, true ,   districts , p_shipping_price_ctv ,p_net_price_ctv ,prodTotalPrice ,p_Salls_tax_ctv);
                    regionsDialogue_menu.show();
                }
            }
        });

        ArrayAdapter<String> adapterHours = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, hourNames);

        d_hour_spinnerView.setAdapter(adapterHours);

        d_hour_spinnerView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stays empty until the hour spinner reports a selection, which blocks the confirm
                // check.
                selectedHour = parent.getItemAtPosition(position).toString();
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        Button bt_confirm_order = (Button) dialog.findViewById(R.id.bt_confirm_order);
        bt_confirm_order.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        bt_confirm_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // One specific period label is refused with a toast before any other field is
                // checked.
                if(selectedPeriod.equals("النهاردة (قريبا)"))
                {
                    Ma3allemApp.getInstance().makeToast("من فضلك اختر بكرة!", context);
                }
                else if(!d_small_notes_view.getText().toString().equals("") && !selectedPeriod.equals("") && !selectedHour.equals("") && !d_region_view.getText().toString().equals("") ) {


                    IOrder orderInterface = Ma3allemApp.getRestAdapter().create(IOrder.class);
                    // The device's Firebase instance token is sent along with the order.
                    String token = FirebaseInstanceId.getInstance().getToken();

                    // Sends the user id and token held by Ma3allemApp, notes, coordinates, period,
                    // hour and region text. It also sends the discount view's text, the shipping
                    // view's text and the chosen service.
                    orderInterface.makeOrder(Ma3allemApp.getInstance().getUser_2().getId(), Ma3allemApp.getInstance().getUser_2().getToken(), d_small_notes_view.getText().toString(), String.valueOf(latitude), String.valueOf(longitude), d_big_notes_view.getText().toString(), selectedPeriod, selectedHour, d_region_view.getText().toString(), discountView.getText().toString(), p_shipping_price_ctv.getText().toString(), selectedService, token, new Callback<JSONObject>() {
                        @Override
                        public void success(JSONObject result, Response response) {

                            SharedPreferences cartShared = getSharedPreferences(CartSharedPreference.shared_pref_NAME, MODE_PRIVATE);
                            // commit writes synchronously, so the count read back below is already
                            // "0".
                            cartShared.edit().putString(CartSharedPreference.sharedCount,"0" ).commit();
                            Ma3allemApp.getInstance().makeToast("سوف نتصل بك لتاكيد الطلب", context);

                            dialog.dismiss();
                            // The presenter is asked to refresh once the cart has been ordered.
                            presenter.updateRefreshList();
                            cartCount.setText(getSharedPreferences(CartSharedPreference.shared_pref_NAME, MODE_PRIVATE).getString(CartSharedPreference.sharedCount, "0"));
                            discountView.setText("0");
                            priceView.setText("0");
                            // Clears the stored discount and score together, so setPrices later
                            // subtracts 0.
                            getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE)
                                    .edit().putString(SharedUser.sharedDiscount,"0").
                                    putString(SharedUser.sharedScore,"0").commit();

                        }
                        @Override
                        public void failure(RetrofitError error) {
                            // The error body is read as a JSON object with an "error" array, and
                            // each entry becomes one line. For example, {"error":["a","b"]} gives
                            // "a\nb\n". If either parse step fails the message stays empty, but
                            // the error dialog is still shown and the booking dialog is dismissed.
                            // With no response at all (no network, timeout) it asks to connect.
                            if (error.getResponse() == null) {
                                // The booking dialog is closed in this case as well.
                                showErrorDialogue(getString(R.string.no_internet));
                                dialog.dismiss();
                                return;
                            }
                            String message = "";
                            // The body is assumed to be a TypedByteArray, and its bytes are
                            // decoded with the platform's default charset.
                            TypedByteArray responseBody = (TypedByteArray) error.getResponse().getBody();
                            String res = new String(responseBody.getBytes());
                            JSONObject jObject = null;
                            try {
                                jObject = new JSONObject(res);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            JSONArray jArray = null;
                            if (jObject != null) {
                                try {
                                    jArray = jObject.getJSONArray("error");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // collect every error message, one per line
                            if (jArray != null) {
                                // An entry that cannot be read as a string is skipped; the others
                                // are still appended.
                                for (int i = 0; i < jArray.length(); i++) {
                                    try {
                                        message = message + jArray.getString(i).toString();
                                        message = message + "\n";
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }


                            showErrorDialogue(message);

                            dialog.dismiss();

                        }

                    });

                }
                else
                {
                    Ma3allemApp.getInstance().makeToast("تأكد من بياناتك", context);

                }
            }
        });
        dialog.show();

        Display display = activity.getWindowManager().getDefaultDisplay();
        android.graphics.Point size = new  android.graphics.Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // Stretches the dialog to the full display width, with height following its content.
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    /**
     * Shows errorMessage in a full-width dialog. Both the close icon and the button only hide it
     * rather than dismiss it.
     */
    public void showErrorDialogue(String errorMessage) {


        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.d_error_register);
        dialog.setTitle("");

        CustomTextView message = (CustomTextView) dialog.findViewById(R.id.girl_image_badge);
        ImageView close = (ImageView) dialog.findViewById(R.id.closeView_ImageView);
        message.setText(errorMessage);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.hide();
            }
        });
        Button submit_emails = (Button) dialog.findViewById(R.id.btn_login);
        submit_emails.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        submit_emails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.hide();
            }
        });
        dialog.show();

        Display display = context.getWindowManager().getDefaultDisplay();
        android.graphics.Point size = new android.graphics.Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // Height is two thirds of the display using integer division: a height of 1920 gives
        // 2*(640) = 1280.
        dialog.getWindow().setLayout(width, 2*(height/3));
    }

}
