/*
 * Checks that the launcher intent resolves to MainPageActivity and that it opens on welcome page 0
 * with the first welcome fragment. Jumping the pager to page 2 must attach the third fragment.
 * That page's login, register and skip views must then start sign-in, sign-up and the categories
 * screen.
 */
package net.valviria.AtfalZaman1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import net.valviria.AtfalZaman1.view.activities.CategoriesActivity;
import net.valviria.AtfalZaman1.view.activities.MainPageActivity;
import net.valviria.AtfalZaman1.view.activities.SignInActivity;
import net.valviria.AtfalZaman1.view.activities.SignUpActivity;
import net.valviria.AtfalZaman1.view.fragments.WelcomeScreenFirstFragment;
import net.valviria.AtfalZaman1.view.fragments.WelcomeScreenThirdFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestBase {
    @Test
    public void launcherOpensOnWelcomePageOneAndPageThreeLeadsOn() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainPageActivity.class.getName(), launch.getComponent().getClassName());
        AppCompatActivity main = Robolectric.buildActivity(MainPageActivity.class, launch).setup().get();

        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_welcome);
        assertEquals(0, pager.getCurrentItem());
        // Index 0 of the fragment list is taken to be the first page's fragment.
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof WelcomeScreenFirstFragment);

        pager.setCurrentItem(2, false);
        // Idling runs the pager's pending fragment transactions, which attach the third page.
        shadowOf(Looper.getMainLooper()).idle();
        boolean third = false;
        // The list also holds the neighbouring pages' fragments, so any element being the third
        // fragment passes.
        for (Object f : main.getSupportFragmentManager().getFragments()) third |= f instanceof WelcomeScreenThirdFragment;
        assertTrue(third);
        expectStarts(main, R.id.Bt_login, SignInActivity.class);
        expectStarts(main, R.id.Bt_Register, SignUpActivity.class);
        expectStarts(main, R.id.lin_skip, CategoriesActivity.class);
    }
}
