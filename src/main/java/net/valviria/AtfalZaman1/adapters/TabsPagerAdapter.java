/*
 * Supplies the 11 pages of HomeActivity's tab pager as fragments. Creating certain pages also
 * updates the activity's tabs. Building page 0 installs a custom tab view on every tab of the
 * activity's pg_stripe TabLayout, so that layout must already hold 11 tabs by then. Pages 3 to 10
 * each also call a matching load method on the activity. FragmentPagerAdapter calls getItem only
 * when a page's fragment is not already in the FragmentManager, so these side effects run when a
 * page is first created or recreated, not on every swipe.
 */
package net.valviria.AtfalZaman1.adapters;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.widget.TextView;

import net.valviria.AtfalZaman1.R;
import net.valviria.AtfalZaman1.presenter.HomeRestsPresenter;
import net.valviria.AtfalZaman1.view.activities.HomeActivity;
import net.valviria.AtfalZaman1.view.fragments.BirdsFragment;
import net.valviria.AtfalZaman1.view.fragments.FarghalyFragment;
import net.valviria.AtfalZaman1.view.fragments.FruitsFragment;
import net.valviria.AtfalZaman1.view.fragments.GomlaFragment;
import net.valviria.AtfalZaman1.view.fragments.MeatFragment;
import net.valviria.AtfalZaman1.view.fragments.NawashefFragment;
import net.valviria.AtfalZaman1.view.fragments.OffersFragment;
import net.valviria.AtfalZaman1.view.fragments.PicklesFragment;
import net.valviria.AtfalZaman1.view.fragments.ReadyVegetablesFragment;
import net.valviria.AtfalZaman1.view.fragments.VegetablesFragment;
import net.valviria.AtfalZaman1.view.fragments.YamishFragment;

public class TabsPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;

    private boolean first_time_near;
    private HomeActivity act;
    private HomeRestsPresenter presenter;
    private TabLayout pg_stripe;

    /**
     * Only the HomeActivity is kept. The other arguments are not stored by this constructor.
     */
    public TabsPagerAdapter(FragmentManager fm, Context context, HomeActivity act, HomeRestsPresenter presenter) {
        super(fm);
        this.act = act;
    }

    // This determines the fragment for each tab
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        TextView tabView = null;
        switch (position) {
            case 0:
                fragment = new VegetablesFragment();
                // The TabLayout is looked up again each time rather than cached at construction.
                pg_stripe = (TabLayout) act.findViewById(R.id.pg_stripe);
                // Each custom layout goes to a fixed tab index, and the layouts are not in numeric
                // order. For example, custom_tab6 goes on tab 2, custom_tab9 on tab 4 and
                // custom_tab_farghaly on tab 7.
                tabView = (TextView) LayoutInflater.from(act).inflate(R.layout.custom_tab, null);
                pg_stripe.getTabAt(0).setCustomView(tabView);
                tabView = (TextView) LayoutInflater.from(act).inflate(R.layout.custom_tab2, null);
                pg_stripe.getTabAt(1).setCustomView(tabView);
                tabView = (TextView) LayoutInflater.from(act).inflate(R.layout.custom_tab6, null);
                pg_stripe.getTabAt(2).setCustomView(tabView);
                tabView = (TextView) LayoutInflater.from(act).inflate(R.layout.custom_tab7, null);
                pg_stripe.getTabAt(3).setCustomView(tabView);
                tabView = (TextView) LayoutInflater.from(act).inflate(R.layout.custom_tab9, null);
                pg_stripe.getTabAt(4).setCustomView(tabView);
                tabView = (TextView) LayoutInflater.from(act).inflate(R.layout.custom_tab8, null);
                pg_stripe.getTabAt(5).setCustomView(tabView);
                tabView = (TextView) LayoutInflater.from(act).inflate(R.layout.custom_tab3, null);
                pg_stripe.getTabAt(6).setCustomView(tabView);
                tabView = (TextView) LayoutInflater.from(act).inflate(R.layout.custom_tab_farghaly, null);
                pg_stripe.getTabAt(7).setCustomView(tabView);
                tabView = (TextView) LayoutInflater.from(act).inflate(R.layout.custom_tab4, null);
                pg_stripe.getTabAt(8).setCustomView(tabView);
                tabView = (TextView) LayoutInflater.from(act).inflate(R.layout.custom_tab5, null);
                pg_stripe.getTabAt(9).setCustomView(tabView);
                tabView = (TextView) LayoutInflater.from(act).inflate(R.layout.custom_tab_nawashef, null);
                pg_stripe.getTabAt(10).setCustomView(tabView);
                break;
            case 1:
                fragment = new OffersFragment();
                // Page 1 refreshes the pg_stripe reference and attaches no tab view.
                pg_stripe = (TabLayout) act.findViewById(R.id.pg_stripe);
                LayoutInflater.from(act).inflate(R.layout.custom_tab6, null);
                break;
            case 2:
                fragment = new FruitsFragment();
                pg_stripe = (TabLayout) act.findViewById(R.id.pg_stripe);
                // Replaces tab 1's custom view with a fresh custom_tab2 view, the same layout that
                // page 0 put there.
                tabView = (TextView) LayoutInflater.from(act).inflate(R.layout.custom_tab2, null);
                pg_stripe.getTabAt(1).setCustomView(tabView);
                break;
            case 3:
                fragment = new GomlaFragment();
                // Pages 3 to 10 call the activity's matching load method when their fragment is
                // built.
                act.makeGetGomla();
                break;
            case 4:
                fragment = new YamishFragment();
                act.makeGetYamish();
                break;
            case 5:
                fragment = new ReadyVegetablesFragment();
                act.makeGetVegetablesReady();
                break;
            case 6:
                fragment = new PicklesFragment();
                act.makeGetPickles();
                break;
            case 7:
                fragment = new FarghalyFragment();
                act.makeGetFarghaly();
                break;
            case 8:
                fragment = new MeatFragment();
                act.makeGetMeat();
                break;
            case 9:
                fragment = new BirdsFragment();
                act.makeGetBirds();
                break;
            case 10:
                fragment = new NawashefFragment();
                act.makeGetNawashef();
                break;

        }

        return fragment;
    }


    @Override
    public int getCount() {
        // Must match the switch cases 0 to 10 and the 11 tabs that page 0 expects.
        return 11;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // No text titles are given because the tabs show the custom views set in getItem.
        return null;

    }


}
