package net.valviria.AtfalZaman1.view.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.view.fragments.WelcomeScreenFirstFragment;
import net.valviria.AtfalZaman1.view.fragments.WelcomeScreenSecondFragment;
import net.valviria.AtfalZaman1.view.fragments.WelcomeScreenThirdFragment;

/**
 * Launcher welcome screen: the three welcome pages in a ViewPager. The last page leads on to
 * sign-in, sign-up or the categories.
 */
public class MainPageActivity extends AppCompatActivity {
    private ViewPager vp_welcome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_page);

        vp_welcome = (ViewPager) findViewById(R.id.vp_welcome);
        // Each page turns itself about its vertical axis; turning the pager as well shows the pages
        // the right way round and has them follow each other from right to left.
        vp_welcome.setRotationY(180);
        vp_welcome.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return WelcomeScreenFirstFragment.newInstance();
                    case 1:
                        return WelcomeScreenSecondFragment.newInstance();
                    default:
                        return WelcomeScreenThirdFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
    }
}
