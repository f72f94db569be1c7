/*
 * Books a venue from a single screen. The user picks a day in a calendar, which sets the day's
 * price from per-weekday intent extras. For category "4", the user also picks a start and end
 * time. The book button gathers notes, the venue id and the saved user details, then opens a
 * dialog whose confirm button posts all of it as form parameters through ReserveHandler. The year,
 * month, day and price fields are the state shared between the calendar listener and that request.
 */
package net.valviria.AtfalZaman1.view.activities;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.ReserveHandler;
import net.valviria.AtfalZaman1.config.Ma3allemApp;

public class BookingActivity extends AppCompatActivity {
    private ArrayList<String> XMENArray = new ArrayList<String>();
    private ImageView iv_back;
    private TextView tv_actionbar;
    private static ViewPager mPager;
    private static int currentPage = 0;
    private static String[] XMEN;
    private LinearLayout lin_from_to;
    TextView timeToView;
    TextView timeFromView;
    private TextView tv_book;
    EditText notesEdit;
    private String pin;
    String notes;
    private BookingActivity act;
    /**
     * Zero-padded date parts and the chosen day's price; all four stay null until a day is picked
     * in the calendar, and only the calendar listener in init() sets them.
     */
    String year;
    String month;
    String day;
    String price;

    TextView dateView;
    TextView priceView;
    /**
     * Filled from the "user" SharedPreferences when the book button is pressed, then overwritten
     * with whatever the user edits in the confirmation dialog.
     */
    String userName;
    String restaurantId;
    String userMobile;
    String userEmail;
    String userId;

    /**
     * Hold the time strings shown in the from/to views, not dates; they are set only when
     * checkFromTO() is true.
     */
    private String date_from;
    private String date_to;

    /**
     * Builds the reservation form from fields filled earlier by the calendar listener, the book
     * button and the dialog, so it is only meaningful once all of those have run.
     */
    private void fireServiceReserve() {

        HashMap<String, String> params = new HashMap<>();


        params.put("name", userName);
        params.put("mobile", userMobile);
        params.put("email", userEmail);
        // Always sends an empty pin, not the pin field.
        params.put("pin", "");
        params.put("notes", notes);
        params.put("year", year);
        params.put("month", month);
        params.put("day", day);
        params.put("price", price);
        params.put("userid", userId);
        params.put("restid", restaurantId);
        params.put("deviceName", "Android");

        // Only category "4" shows the time row, so only then are the two time strings added; other
        // categories send no time keys at all.
        if (checkFromTO()) {
            date_from = timeFromView.getText().toString();
            date_to = timeToView.getText().toString();
            params.put("time_from", date_from);
            params.put("time_to", date_to);
        }

        ReserveHandler handler = new ReserveHandler();
        // act is the activity itself, assigned at the end of onCreate; this runs from a click, so
        // it is already set.
        handler.StartRequestPost("http://www.reservations.example/API-APP/saveReservation.php", params, act);
    }

    /**
     * Needs initUI() to have run first, because it uses lin_from_to, tv_actionbar and dateView,
     * which initUI() binds.
     */
    private void init() {
        tv_actionbar.setText("الحجز");

        // The intent must carry a "catid" extra, or the equals call throws. Categories 1 to 3 hide
        // the time row with INVISIBLE, which still keeps its space in the layout. Any value other
        // than 1 to 4 leaves the layout's own visibility.
        if (getIntent().getStringExtra("catid").equals("1")) {
            lin_from_to.setVisibility(View.INVISIBLE);
        } else if (getIntent().getStringExtra("catid").equals("2")) {
            lin_from_to.setVisibility(View.INVISIBLE);
        } else if (getIntent().getStringExtra("catid").equals("3")) {
            lin_from_to.setVisibility(View.INVISIBLE);
        } else if (getIntent().getStringExtra("catid").equals("4")) {
            lin_from_to.setVisibility(View.VISIBLE);
        }


        CalendarView calendarView = (CalendarView) findViewById(R.id.calendar_unclickable);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                String DATE_FORMAT = "EEEE";
                SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
                // The deprecated Date constructor takes years counted from 1900, hence the
                // subtraction. With Locale.ENGLISH and the "EEEE" pattern, the result is the full
                // English weekday name that picks the price branch below.
                Date d = new Date(year - 1900, month, dayOfMonth);
                String dayOfTheWeek = sdf.format(d);
                dateView.setText(" "+dayOfMonth + "-" + (month + 1) + "-" + year);
                String SelectedDate = dayOfMonth + "-" + (month + 1) + "-" + year;
                // Pads to two digits for the request. For example, dayOfMonth 5 and month 2 give
                // day "05" and month "03", while dateView shows "5-3".
                if (dayOfMonth < 10) {
                    day = "0" + String.valueOf(dayOfMonth);
                } else {
                    day = String.valueOf(dayOfMonth);
                }
                if ((month + 1) < 10) {
                    BookingActivity.this.month = "0" + String.valueOf(month + 1);
                } else {
                    BookingActivity.this.month = String.valueOf(month + 1);
                }
                BookingActivity.this.year = String.valueOf(year);

                // Each weekday reads its own prices_* intent extra. That value is shown with a
                // currency suffix and stored unchanged in price for the request. A missing extra
                // yields null, and the view shows "null" before the suffix.
                if (dayOfTheWeek.equals("Wednesday") || dayOfTheWeek.equals("الأربعاء")) {
                    Toast.makeText(getApplicationContext(), getIntent().getStringExtra("prices_wed") + "جنيه", Toast.LENGTH_SHORT).show();
                    priceView.setText(getIntent().getStringExtra("prices_wed") + " جنيه");
                    price = getIntent().getStringExtra("prices_wed");

                } else if (dayOfTheWeek.equals("Thursday") || dayOfTheWeek.equals("الخميس")) {
                    Toast.makeText(getApplicationContext(), getIntent().getStringExtra("prices_thur") + "جنيه", Toast.LENGTH_SHORT).show();
                    priceView.setText(getIntent().getStringExtra("prices_thur") + "جنيه");
                    price = getIntent().getStringExtra("prices_thur");
                } else if (dayOfTheWeek.equals("Friday") || dayOfTheWeek.equals("الجمعة")) {
                    priceView.setText(getIntent().getStringExtra("prices_fri") + "جنيه");
                    price = getIntent().getStringExtra("prices_fri");
                } else if (dayOfTheWeek.equals("Saturday") || dayOfTheWeek.equals("السبت")) {
                    priceView.setText(getIntent().getStringExtra("prices_sat") + "جنيه");
                    price = getIntent().getStringExtra("prices_sat");
                } else if (dayOfTheWeek.equals("Sunday") || dayOfTheWeek.equals("الأحد")) {
                    Toast.makeText(getApplicationContext(), "day name Sunday", Toast.LENGTH_SHORT).show();
                    priceView.setText(getIntent().getStringExtra("prices_sun") + "جنيه");
                    price = getIntent().getStringExtra("prices_sun");
                } else if (dayOfTheWeek.equals("Monday") || dayOfTheWeek.equals("الإثنين")) {
                    priceView.setText(getIntent().getStringExtra("prices_mon") + "جنيه");
                    price = getIntent().getStringExtra("prices_mon");
                } else if (dayOfTheWeek.equals("Tuesday") || dayOfTheWeek.equals("الثلاثاء")) {
                    priceView.setText(getIntent().getStringExtra("prices_tues") + "جنيه");
                    price = getIntent().getStringExtra("prices_tues");
                }

            }
        });


    }

    /**
     * Returns true only when the "catid" extra equals "4", the one category whose time row is made
     * visible.
     */
    public boolean checkFromTO() {
        boolean chek = false;
        if (getIntent().getStringExtra("catid").equals("4")) {
            chek = true;
        }
        return chek;
    }


    /**
     * Treats a user as logged in when the "user" preferences hold a non-empty "id"; an absent key
     * falls back to "" and so returns false.
     */
    public boolean checkLogin() {
        SharedPreferences pref = getSharedPreferences("user", MODE_PRIVATE);

        String user = pref.getString("id", "");
        if (user.equals("") || user.equals(null)) {
            return false;
        }

        return true;
    }


    /**
     * Binds views and attaches every click listener. onCreate calls it before init(), which relies
     * on the views found here.
     */
    public void initUI() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_actionbar = (TextView) findViewById(R.id.tv_actionbar);

        dateView = (TextView) findViewById(R.id.tv_date_view);
        priceView = (TextView) findViewById(R.id.tv_price);
        tv_book = (TextView) findViewById(R.id.tv_book);
        timeFromView = (TextView) findViewById(R.id.tv_fromtime);
        timeToView = (TextView) findViewById(R.id.tv_totime);
        notesEdit = (EditText) findViewById(R.id.et_notes);
        notesEdit.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        timeFromView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the current time and runs in 24-hour mode, so onTimeSet
                // receives hours 0 to 23.
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(BookingActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        Toast.makeText(Ma3allemApp.context, "selected hour " + selectedHour, Toast.LENGTH_SHORT).show();
                        // Converts the 24-hour pick into a 12-hour string with two-digit minutes.
                        // Hours 13 to 21 become "01" to "09" PM; for example, 14:05 gives "02:05
                        // PM". Hours 22 and 23 become "10" and "11" PM.
                        if (selectedHour >= 13 && selectedHour <= 23) {
                            Toast.makeText(Ma3allemApp.context, "selected hour 2 " + selectedHour, Toast.LENGTH_SHORT).show();
                            if (selectedHour - 12 >= 0 && selectedHour - 12 <= 9) {
                                if (selectedMinute >= 0 && selectedMinute <= 9) {
                                    timeFromView.setText("0" + (selectedHour - 12)+":0" + selectedMinute + " PM");
                                } else {
                                    timeFromView.setText("0" + (selectedHour - 12)+":" + selectedMinute + " PM");
                                }

                            } else {
                                if (selectedMinute >= 0 && selectedMinute <= 9) {
                                    timeFromView.setText(selectedHour - 12 + ":0" + selectedMinute + " PM");
                                } else {
                                    timeFromView.setText(selectedHour - 12 + ":" + selectedMinute + " PM");
                                }

                            }
                        } else if (selectedHour >= 0 && selectedHour <= 9) {
                            if (selectedMinute >= 0 && selectedMinute <= 9) {
                                timeFromView.setText("0" + selectedHour + ":0" + selectedMinute + " AM");
                            } else {
                                timeFromView.setText("0" + selectedHour + ":" + selectedMinute + " AM");
                            }
                        } else {
                            if (selectedMinute >= 0 && selectedMinute <= 9) {
                                timeFromView.setText(selectedHour + ":0" + selectedMinute + (selectedHour == 12 ? " PM" : " AM"));
                            } else {
                                timeFromView.setText(selectedHour + ":" + selectedMinute + (selectedHour == 12 ? " PM" : " AM"));
                            }

                        }
                    }
                }, hour, minute, true);//Yes 24 hour time
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });
        // Same conversion as the start-time listener, but it writes into timeToView; any change to
        // the format must be made in both.
        timeToView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(BookingActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        Toast.makeText(Ma3allemApp.context, "selected hour " + selectedHour, Toast.LENGTH_SHORT).show();
                        // Example: 23:45 gives "11:45 PM", and 9:05 takes the next branch and
                        // gives "09:05 AM".
                        if (selectedHour >= 13 && selectedHour <= 23) {
                            Toast.makeText(Ma3allemApp.context, "selected hour 2 " + selectedHour, Toast.LENGTH_SHORT).show();
                            if (selectedHour - 12 >= 0 && selectedHour - 12 <= 9) {
                                if (selectedMinute >= 0 && selectedMinute <= 9) {
                                    timeToView.setText("0" + (selectedHour - 12)+":0" + selectedMinute + " PM");
                                } else {
                                    timeToView.setText("0" + (selectedHour - 12)+":" + selectedMinute + " PM");
                                }

                            } else {
                                if (selectedMinute >= 0 && selectedMinute <= 9) {
                                    timeToView.setText(selectedHour - 12 + ":0" + selectedMinute + " PM");
                                } else {
                                    timeToView.setText(selectedHour - 12 + ":" + selectedMinute + " PM");
                                }

                            }
                        } else if (selectedHour >= 0 && selectedHour <= 9) {
                            if (selectedMinute >= 0 && selectedMinute <= 9) {
                                timeToView.setText("0" + selectedHour + ":0" + selectedMinute + " AM");
                            } else {
                                timeToView.setText("0" + selectedHour + ":" + selectedMinute + " AM");
                            }

                        } else {
                            if (selectedMinute >= 0 && selectedMinute <= 9) {
                                timeToView.setText(selectedHour + ":0" + selectedMinute + (selectedHour == 12 ? " PM" : " AM"));
                            } else {
                                timeToView.setText(selectedHour + ":" + selectedMinute + (selectedHour == 12 ? " PM" : " AM"));
                            }

                        }
                    }
                }, hour, minute, true);//Yes 24 hour time
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });
        // Reads the current notes and the "id" extra as the venue id, and loads the stored profile
        // with "" defaults. The dialog then shows these values for editing. No login check happens
        // on this path.
        tv_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notes = notesEdit.getText().toString();
                restaurantId = getIntent().getStringExtra("id");
                SharedPreferences prefs = getSharedPreferences("user", MODE_PRIVATE);
                userName = prefs.getString("name", "");
                userId = prefs.getString("id", "");
                userEmail = prefs.getString("email", "");
                userMobile = prefs.getString("phone", "");

                showDiaolgue();
            }
        });
        // Bound last, but still before init() reads it, because onCreate calls initUI() first.
        lin_from_to = (LinearLayout) findViewById(R.id.lin_from_to);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the support action bar is configured and before any
        // findViewById lookups in initUI().
        setContentView(R.layout.activity_booking);
        // Replaces the default title with the custom bar layout whose tv_actionbar text init()
        // sets.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custome_action_bar);
        initUI();
        init();
        // Assigned after setup, which is enough because act is read only from click handlers that
        // fire after onCreate returns.
        act = this;

    }


    /**
     * Shows a confirmation dialog prefilled with the profile values gathered by the book button.
     * Confirming copies the edited name, mobile and email back into the fields, then calls
     * fireServiceReserve().
     */
    public void showDiaolgue() {
        final Dialog dialog;
        dialog = new Dialog(act);
        SharedPreferences lang = getSharedPreferences("lang", MODE_PRIVATE);
        String langString = lang.getString("lang", "");

        // The no-title feature has to be requested before setContentView on the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_booking);

        dialog.setTitle("");
        ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        final EditText et_name = (EditText) dialog.findViewById(R.id.et_name);
        et_name.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        final EditText et_mobile = (EditText) dialog.findViewById(R.id.et_mobile);
        et_mobile.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        final EditText et_email = (EditText) dialog.findViewById(R.id.et_email);
        et_email.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        et_email.setText(userEmail);
        et_name.setText(userName);
        et_mobile.setText(userMobile);
        Button tv_booking = (Button) dialog.findViewById(R.id.tv_booking);
        tv_booking.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        // Each press sends a new request with the current field values; this handler never
        // dismisses the dialog.
        tv_booking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userName = et_name.getText().toString();
                userMobile = et_mobile.getText().toString();
                userEmail = et_email.getText().toString();
                fireServiceReserve();
            }
        });
        dialog.show();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // Sized after show(). The width matches the display and the height is two thirds of it,
        // with integer division first; a 1920-pixel height gives 640 * 2 = 1280.
        dialog.getWindow().setLayout(width, (height / 3) * 2);
    }
}
