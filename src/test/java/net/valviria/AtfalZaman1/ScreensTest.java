/*
 * Opens each screen in the manifest from the intent its caller would send, using Robolectric, and
 * checks that the screen stays open and has inflated a layout. openScreens and signedInScreens
 * build those intents through to, and open runs the full create-to-resume lifecycle on each. The
 * second test signs in first, so the signed-out list is then opened again in the signed-in state,
 * and four screens' drawer menus are checked against the item id names listed for them. The third
 * test checks fixed numeric ids in both directions. It also checks that every static field of
 * three support-library R classes names a resource of matching name and type.
 */
package net.valviria.AtfalZaman1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.design.widget.NavigationView;
import android.view.ViewGroup;

import net.valviria.AtfalZaman1.view.activities.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

/** Every manifest screen opens from the intent its caller sends; the ids the code holds as numbers resolve. */
public class ScreensTest extends AppTestBase {
    /**
     * The Robolectric application context. It supplies every intent's package context, the package
     * manager and the resources looked up by name below.
     */
    private static final Context app = RuntimeEnvironment.getApplication();

    /**
     * Builds an explicit intent for a screen. It adds string extras taken from the varargs as
     * key/value pairs.
     */
    private static Intent to(Class<?> screen, String... extras) {
        Intent i = new Intent(app, screen);
        // Index k is a key and k + 1 is its value, so to(X, "cat_id", "1") stores "cat_id" = "1".
        // An odd count throws at the unpaired last key. Every value goes in as a String, so an
        // extra read as a number must be added afterwards with its own putExtra, as fNum is.
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return i;
    }

    /** The screens a signed-out user reaches, each with its caller's extras (the callers named per line). */
    private static Intent[] openScreens() {
        // One list shared by the details intent and the photo screen's intent, so both screens are
        // given the same image URL.
        ArrayList<String> images = new ArrayList<>(Arrays.asList("http://lessons.example/img/lodge1a.png"));
        // The details screen gets every price, property and location extra as a string, in the
        // same form as the search list sends them.
        Intent details = to(RestDetailsActivity.class, "id", "1", "catid", "1", "price_main", "900", "prices_sat", "800", // SearchAdapter
                "prices_sun", "800", "prices_mon", "700", "prices_tues", "700", "prices_wed", "700", "prices_thur", "1000", "prices_fri", "1100",
                "prices_fetr", "1500", "prices_adha", "1600", "extra_details", "حديقة", "suitability", "عائلات", "mesha", "600", "kesm", "2",
                "sakan", "عائلات", "name", "استراحة الواحة", "city", "القاهرة", "district", "المعادي", "services_as_string", "barbecue,tv",
                "lat", "30.0444", "lng", "31.2357", "women", "2", "men", "2", "rate", "4.0", "rate_total", "3");
        // putExtra returns the same Intent, so both lists land on details. An ArrayList goes in
        // through the Serializable overload.
        details.putExtra("images_array", images).putExtra("services_array", new ArrayList<>(Arrays.asList("barbecue", "tv")));
        // The first entry is the manifest's launcher intent, so the entry screen is opened the way
        // the system starts it.
        return new Intent[] {
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()),
                to(CategoriesActivity.class), to(SignInActivity.class), to(SignUpActivity.class), to(RestorePasswordActivity.class),
                to(SubCategoriesActivity.class, "cat_id", "1", "cat_title", "الحروف العربية"), // CategoryAdapter
                to(ProductActivity.class, "sub_cat_id", "11", "sub_cat_title", "حروف الهجاء"), // SubCategoryAdapter
                to(YouTubePlayerActivity.class, "url", "https://www.youtube.com/watch?v=2zNSgSzhBfM", "title", "نشيد"), // ProductAdapter
                to(NewItemActivity.class, "category_type", "all"), // Product tv_put_your_add
                to(SearchActivity.class, "key", "حروف", "phone", "", "ledger", "", "category", "all"), // Product search header
                to(HomeActivity.class), to(AblaFadeelaActivity.class), to(MainPanelActivity.class),
                to(FanosActivity.class).putExtra("fNum", 3).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), // MainPanel f3bt
                to(NewsActivity.class), to(OurAppsActivity.class), to(ContactUsActivity.class), to(AboutActivity.class), to(OfferActivity.class),
                to(SearchResultsActivity.class, "catid", "all", "name", "", "city", "القاهرة", "district", "", "Page", "1"), // Home search header
                details, to(PhotoActivityActivity.class).putExtra("images_array", images), // ImagesAdapter
                to(MainActivity.class), to(TaskActivity.class), to(VerificationCodeActivity.class), to(PasswordActivity.class)};
    }

    /** The screens whose callers open them only for a signed-in user. */
    private static Intent[] signedInScreens() {
        return new Intent[] {to(CartActivity.class), to(PointsActivity.class), to(ActivitiesActivity.class), to(ControlPanelActivity.class),
                to(ProfileActivity.class), to(BookingActivity.class, "id", "1", "catid", "4", "price_main", "900", "prices_sat", "800", // RestDetails tv_book
                        "prices_sun", "800", "prices_mon", "700", "prices_tues", "700", "prices_wed", "700", "prices_thur", "1000",
                        "prices_fri", "1100", "prices_fetr", "1500", "prices_adha", "1600")};
    }

    /**
     * Opens the screen as Android would, lets the server's answers arrive and checks it stands. The server answers
     * only once the screen is laid out, as over a real network (it serves while holding its store).
     */
    @SuppressWarnings("unchecked")
    private ActivityController<? extends Activity> open(Intent intent) throws Exception {
        // The class is read back from the intent's component, so each intent must be explicit. A
        // package with no launcher would give a null launch intent and fail here.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> screen;
        // setup() runs create, start, post-create, resume and makes the window visible. All of
        // that happens inside the lock on the server's store, so no answer reaches the screen
        // during its lifecycle.
        synchronized (server.store()) {
            screen = Robolectric.buildActivity(type, intent).setup();
        }
        // Called only after the lock is released, so the answers held back during setup come in
        // before the checks.
        quiet();
        Activity a = screen.get();
        // A screen that finishes itself while being created fails here. The simple name in the
        // message says which intent it was.
        assertFalse(type.getSimpleName(), a.isFinishing());
        // The first child of the content frame is the layout set with setContentView. A null child
        // means the screen never inflated one.
        assertNotNull(type.getSimpleName(), ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
        return screen;
    }

    @Test
    public void everyScreenOpensForASignedOutUser() throws Exception {
        // Each screen is paused, stopped and destroyed before the next opens, so only one screen
        // is live at a time.
        for (Intent i : openScreens()) open(i).pause().stop().destroy();
    }

    @Test
    public void everyScreenOpensForASignedInUserAndDrawersHoldTheItemsTheCodeHandles() throws Exception {
        // Signing in comes before both loops, so the signed-in screens and the drawer pass over
        // the signed-out list both run with a signed-in user.
        signIn();
        for (Intent i : signedInScreens()) open(i).pause().stop().destroy();
        // Each row pairs an activity's simple name with the space-separated id names its drawer
        // menu must contain.
        String[][] drawers = {
                {"HomeActivity", "nav_add_ad nav_control nav_abla nav_news nav_points nav_the_us nav_contact nav_lang nav_rate nav_share"},
                {"CategoriesActivity", "nav_main_panel nav_control_panel nav_control_panel_consultant nav_activities nav_news nav_points nav_our_apps nav_about nav_contact_us nav_lang nav_rate nav_share"},
                {"SubCategoriesActivity", "nav_control_panel nav_control_panel_supplier nav_news nav_points nav_about nav_contact nav_language nav_rate nav_share"},
                {"ProductActivity", "nav_new_item nav_control_panel nav_news my_points_nav_id nav_about nav_contact_us nav_change_lang about_app nav_share"}};
        for (Intent i : openScreens()) {
            ActivityController<? extends Activity> screen = open(i);
            Activity a = screen.get();
            for (String[] d : drawers) {
                // Screens without a row skip the check. The names in the table are distinct, so a
                // screen matches at most one row.
                if (!d[0].equals(a.getClass().getSimpleName())) continue;
                // Only the screens in the table are read for nav_view, so only those must have
                // one.
                NavigationView nav = (NavigationView) a.findViewById(R.id.nav_view);
                for (String item : d[1].split(" ")) {
                    // Item ids are resolved by name at run time, so the table holds strings rather
                    // than R fields. The message names the screen and the missing item.
                    assertNotNull(d[0] + " " + item, nav.getMenu().findItem(app.getResources().getIdentifier(item, "id", app.getPackageName())));
                }
            }
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void numericIdsInTheCodeAndTheFirstCommitsRClassesResolveToTheirResources() throws Exception {
        Resources res = app.getResources();
        // Each pair holds an R constant and the literal number the app's code uses for it.
        Object[][] pinned = {{R.color.spinner_tint, 2131034155}, {R.color.toast_background, 2131034156}, {R.layout.progressdialog, 2131361899},
                {R.layout.custom_tab_farghaly, 2131361978}, {R.layout.custom_tab_nawashef, 2131361983}, {R.id.rv_allproducts, 2131231100},
                {R.style.AlertDialogTheme, 2131689474}};
        // Both sides box to Integer, so assertEquals compares them with equals.
        for (Object[] p : pinned) assertEquals(p[0], p[1]);
        // The reverse direction: each literal number must name the listed entry. The names are
        // joined into one string, so a mismatch shows all seven at once. An id with no resource
        // makes getResourceEntryName throw Resources.NotFoundException.
        assertEquals("spinner_tint toast_background progressdialog custom_tab_farghaly custom_tab_nawashef rv_allproducts AlertDialogTheme",
                res.getResourceEntryName(2131034155) + " " + res.getResourceEntryName(2131034156) + " " + res.getResourceEntryName(2131361899)
                        + " " + res.getResourceEntryName(2131361978) + " " + res.getResourceEntryName(2131361983) + " "
                        + res.getResourceEntryName(2131231100) + " " + res.getResourceEntryName(2131689474));
        // Nested R classes are loaded by their binary names with '$'.
        for (String r : new String[] {"android.support.design.R$layout", "android.support.design.R$string", "android.support.transition.R$id"}) {
            for (Field f : Class.forName(r).getDeclaredFields()) {
                // Only static fields carry ids, so any other field is passed over.
                if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
                // getInt(null) reads the static int value. A static field that is not an int would
                // throw IllegalArgumentException.
                int id = f.getInt(null);
                assertEquals(r, f.getName(), res.getResourceEntryName(id));
                // The text after '$' is the expected type name, for example
                // "android.support.transition.R$id" gives "id".
                assertEquals(r, r.substring(r.indexOf('$') + 1), res.getResourceTypeName(id));
            }
        }
    }
}
