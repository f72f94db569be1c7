/*
 * Shows the user's points, fetched from the server with the cached user token, and lets the user
 * convert them into a discount after a confirmation dialog. onCreate inflates the layout and
 * custom action bar and stores this activity in activityRef. It then calls initUI to look up views
 * and attach click handlers, and init to set the title and request the score; init depends on the
 * views initUI assigns. Successful responses update both the screen and the score and discount
 * values cached in SharedPreferences, and the conversion request reads the score back from that
 * cache.
 */
package net.valviria.AtfalZaman1.view.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.cach.SharedUser;
import net.valviria.AtfalZaman1.config.ContextWrapper;
import net.valviria.AtfalZaman1.config.Ma3allemApp;
import net.valviria.AtfalZaman1.interfaces.IGame;
import net.valviria.AtfalZaman1.interfaces.IUser;
import net.valviria.AtfalZaman1.model.Score;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PointsActivity extends AppCompatActivity {
    /**
     * Shows the points figure from the last successful fetch, or "0" after a conversion.
     */
    CustomTextView scoreText;
    TextView discountText;
    PointsActivity activityRef;
    private TextView tv_actionbar;
    private ImageView iv_back;
    private Button bt_follow_up;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextWrapper.wrap(newBase));
    }

    private static ViewPager mPager;
    private static int currentPage = 0;
    private static String[] XMEN;
    private ArrayList<String> XMENArray = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.layout_actionbar_main_titled_2);
        activityRef = this;
        // initUI must run before init, because init writes to tv_actionbar and, on success, to
        // scoreText, and both are null until initUI assigns them.
        initUI();
        init();


    }


    private void init() {
        tv_actionbar.setText(R.string.txt_points);


        // If no token is stored, the request still goes out with an empty string. On failure a
        // message is shown, and the screen and the cached score are left as they were.
        Ma3allemApp.getRestAdapter().create(IUser.class).getUserPoints(getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE).getString(SharedUser.sharedUserToken, ""),new Callback<Score>() {
            @Override
            public void success(Score score, Response response) {
                scoreText.setText(score.getResult());
                // commit writes synchronously on the main thread. The score cached here is what
                // the conversion dialog later sends to the server.
                getSharedPreferences(SharedUser.shared_pref_NAME,MODE_PRIVATE).edit()
                        .putString(SharedUser.sharedScore,score.getResult())
                        .commit();

            }

            @Override
            public void failure(RetrofitError error) {
                Ma3allemApp.getInstance().showError(error);
            }
        });

    }


    public void initUI() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_actionbar = (TextView) findViewById(R.id.TV_ACTIONBAR);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        scoreText = (CustomTextView) findViewById(R.id.scoreText);
        discountText = (TextView) findViewById(R.id.discountText);
        bt_follow_up = (Button) findViewById(R.id.bt_follow_up);

        bt_follow_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // activityRef is needed here because inside the anonymous listener "this" is the
                // listener, not the activity.
                new AlertDialog.Builder(activityRef)
                        .setTitle(R.string.txt_take_discount)
                        .setMessage("حصول على خصم؟!")
                        .setIcon(null)
                        .setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Sends the score cached in SharedPreferences, not the text on
                                // screen, so it is whatever the last successful fetch stored, or
                                // an empty string if nothing was ever stored; for example a cached
                                // "120" is sent as "120".
                                Ma3allemApp.getRestAdapter().create(IGame.class).convertScore(getSharedPreferences(SharedUser.shared_pref_NAME, MODE_PRIVATE).getString(SharedUser.sharedUserToken, ""),getSharedPreferences(SharedUser.shared_pref_NAME,MODE_PRIVATE).getString(SharedUser.sharedScore,""), new Callback<Score>() {
                                    @Override
                                    public void success(Score score, Response response) {
                                        discountText.setText(score.getResult());
                                        // After a conversion the points are treated as spent: the
                                        // screen shows "0" and the returned result is shown as the
                                        // discount, and both values are cached so later reads
                                        // agree with the screen.
                                        scoreText.setText("0");
                                        Ma3allemApp.getInstance().makeToast("مبروك, تم تحويل نقاطك لخصم",activityRef);
                                        getSharedPreferences(SharedUser.shared_pref_NAME,MODE_PRIVATE).edit()
                                                .putString(SharedUser.sharedScore,"0")
                                                .putString(SharedUser.sharedDiscount,score.getResult())
                                                .commit();
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        // On failure nothing on screen or in the cache changes, so
                                        // the user can retry with the same cached score.
                                        Ma3allemApp.getInstance().makeToast("فشلت عملية التحويل",activityRef);
                                    }
                                });

                            }
                        })


                        .setNegativeButton("لا", null).show();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


}
