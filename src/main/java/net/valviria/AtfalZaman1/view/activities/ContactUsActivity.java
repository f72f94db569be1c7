/*
 * Collects a first name, last name, email, phone and message, and posts them through the Retrofit
 * IContactUs service when the send view is tapped. onCreate installs the custom action bar, then
 * runs initUI, init and initFonts in that order. initUI finds every view and attaches the click
 * handlers, and the other two use the fields it fills. The send handler checks that all five
 * inputs are non-empty before any network call. Success shows a toast and opens HomeActivity;
 * failure only shows a toast.
 */
package net.valviria.AtfalZaman1.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.config.ContextWrapper;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.interfaces.IContactUs;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ContactUsActivity extends AppCompatActivity 
{
    private static  String[] XMEN= null;
    private static ViewPager mPager;
    private static int currentPage = 0;
    private ImageView iv_back;
    private TextView tv_actionbar;
    EditText firstName;
    EditText lastName;
    EditText email;
    EditText phone;
    EditText message;
    
    private void init()
    {
        tv_actionbar.setText(R.string.contact_us);
           
    }

    
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextWrapper.wrap(newBase));
    }

    public void initFonts()
    {
        // Depends on initUI having assigned all six views; if called earlier, the first line would
        // throw a NullPointerException.
        tv_send.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        firstName.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        lastName.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        email.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        phone.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        message.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
    }

    public void initUI()
    {  		
        iv_back=(ImageView)findViewById(R.id.iv_back);
        tv_actionbar=(TextView)findViewById(R.id.tv_actionbar_title);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        firstName=(EditText) findViewById(R.id.fname);
        lastName=(EditText) findViewById(R.id.lname);
        email=(EditText) findViewById(R.id.email);
        phone=(EditText) findViewById(R.id.phone);
        message=(EditText) findViewById(R.id.message);

        tv_send=(TextView) findViewById(R.id.tv_send);

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends only when all five fields hold non-empty text. A single blank field, such
                // as an empty phone, falls through to the else branch and its toast.
                if(!firstName.getText().equals(null)&&!firstName.getText().toString().equals("")&&!lastName.getText().equals(null)&&!lastName.getText().toString().equals("")&&!email.getText().equals(null)&&!email.getText().toString().equals("")&&!message.getText().equals(null)&&!message.getText().toString().equals("")&&!phone.getText().equals(null)&&!phone.getText().toString().equals(""))
                {

                    // A new service proxy is built from the shared rest adapter on each tap.
                    IContactUs mIContactUs = Ma3allemApp.getRestAdapter().create(IContactUs.class);
                    // The full name is the first and last names joined by one space, so a first
                    // name of Mona and a last name of Adel are sent as "Mona Adel".
                    mIContactUs.sendMessage(firstName.getText().toString() + " " + lastName.getText().toString(), email.getText().toString(), phone.getText().toString(), message.getText().toString(), new Callback<JSONObject>() {
                        @Override
                        public void success(JSONObject jsonObject, Response response) {
                            // contactActivity is assigned at the end of onCreate, which returns
                            // before any tap can be handled, so it is already set when this
                            // callback runs.
                            Ma3allemApp.getInstance().makeToast("تم الارسال بنجاح,انتظرالرد!", contactActivity);

                            // HomeActivity is started without finishing this activity, so the
                            // filled form stays on the back stack.
                            Intent intent = new Intent(ContactUsActivity.this, HomeActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // On failure the typed text is left in place, so the user can tap send
                            // again without retyping.
                            Ma3allemApp.getInstance().makeToast("حدث خطأ, حاول في وقت اخر!", contactActivity);
                        }
                    });
                }
                else{
                    // This toast uses the application context held by Ma3allemApp rather than this
                    // activity.
                    Toast.makeText(Ma3allemApp.context,"برجاء إكمال البيانات", Toast.LENGTH_SHORT ).show();
                }
            }
        });
    }

    ContactUsActivity contactActivity;
    private ArrayList<String> XMENArray = new ArrayList<String>();
    private ArrayList<String> myList;
    private TextView tv_send;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_contact_us);

        // Replaces the default action bar content with the custom layout before initUI looks up
        // the back and title views by id.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.my_action_bar);

        Intent i=getIntent();
        i.getSerializableExtra("images_array");
        initUI();
        init();
        initFonts();
        // Assigned last, because the callbacks in initUI read it only after a tap and never during
        // onCreate.
        contactActivity = this;
    }
}
