/*
 * Exercises HomeActivity's store pager, the cart screen, the order dialog and the orders list
 * against the server behind server.store(). What each view shows is compared with that store's
 * JSON data, carts and orders. LISTS, IDS and OFFLINE_LISTS are parallel arrays indexed by pager
 * page. inCart and keepDiscount change the server and the app's shared preferences together, so
 * both agree before a screen opens. openCart keeps its controller in the cart field, and restarted
 * swaps it for the screen the cart restarts into, so restarted needs an open cart first.
 */
package net.valviria.AtfalZaman1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.valviria.AtfalZaman1.cach.CartSharedPreference;
import net.valviria.AtfalZaman1.cach.SharedUser;
import net.valviria.AtfalZaman1.view.activities.ActivitiesActivity;
import net.valviria.AtfalZaman1.view.activities.CartActivity;
import net.valviria.AtfalZaman1.view.activities.CategoriesActivity;
import net.valviria.AtfalZaman1.view.activities.HomeActivity;
import net.valviria.AtfalZaman1.view.dialogs.RegionsDialogue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The grocery tabs of HomeActivity, the cart, orders and "my orders", against the stand-in server. */
public class StoreTest extends AppTestBase {
    /**
     * The toast text expected when a tab's store array has no products.
     */
    private static final String NONE = "لا توجد منتجات حاليا";
    /** Each pager position's list and the server id it asks for, in TabsPagerAdapter's order. */
    private static final int[] LISTS = {R.id.rv_vegetables, R.id.rv_offers, R.id.rv_fruits, R.id.rv_gomla, R.id.rv_yamish,
            R.id.rv_vegetables_ready, R.id.rv_pickles, R.id.rv_fharghaly, R.id.rv_meat, R.id.rv_birds, R.id.rv_nawashef};
    /**
     * IDS[i] is the store key read for LISTS[i]. For example, page 1 (rv_offers) lists store array
     * "3" and page 9 (rv_birds) lists "5". The keys are not in numeric order, so all three arrays
     * must move together if the pages change.
     */
    private static final String[] IDS = {"1", "3", "2", "4", "9", "10", "11", "12", "13", "5", "16"};
    /** The list each tab's fragment hides while offline. */
    private static final int[] OFFLINE_LISTS = {R.id.vegetables_recycler, R.id.offers_recycler, R.id.fruits_recycler,
            R.id.gomla_recycler, R.id.rv_yamish, R.id.ready_vegetables_recycler, R.id.pickles_recycler,
            R.id.farghaly_recycler, R.id.meat_recycler, R.id.birds_recycler, R.id.nawashef_recycler};

    @Test
    public void homeDrawersOpenAndCloseOnTheirOwnSides() {
        HomeActivity home = home();
        DrawerLayout drawers = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        // The menu icon must open only the start-side drawer.
        home.findViewById(R.id.iv_drawer_menu).performClick();
        frames(home);
        assertTrue(drawers.isDrawerOpen(GravityCompat.START));
        assertFalse(drawers.isDrawerOpen(GravityCompat.END));

        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_the_us, 0);
        // Choosing a drawer item must close the open drawer as well as acting on the item.
        frames(home);
        assertFalse(drawers.isDrawerOpen(GravityCompat.START));
        assertFalse(drawers.isDrawerOpen(GravityCompat.END));

        // The search icon toggles the end-side drawer: the first tap opens it and the second tap
        // closes it.
        home.findViewById(R.id.iv_drawer_search).performClick();
        frames(home);
        assertTrue(drawers.isDrawerOpen(GravityCompat.END));
        assertFalse(drawers.isDrawerOpen(GravityCompat.START));
        home.findViewById(R.id.iv_drawer_search).performClick();
        frames(home);
        assertFalse(drawers.isDrawerOpen(GravityCompat.END));
    }

    /** Every label is laid out, tapped labels turn the pager and swipes move the labels; answers land on their pages however fast the swipes. */
    @Test
    public void eachStoreTabListsTheProductsOfItsOwnId() {
        HomeActivity home = home();
        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        TabLayout strip = (TabLayout) home.findViewById(R.id.pg_stripe);
        // The strip starts on tab 1, the offers page, not tab 0.
        assertEquals(1, strip.getSelectedTabPosition());
        assertEquals("لحوم", ((TextView) strip.getTabAt(8).getCustomView()).getText().toString());
        // A width above zero shows that each label's custom view has been laid out.
        for (int i = 0; i < 11; i++) assertTrue("tab " + i + " label", strip.getTabAt(i).getCustomView().getWidth() > 0);
        for (int i = 0; i < 22; i++) {
            // Every page is visited twice. For i 0 to 10 the tab is tapped (page = i). For i 11 to
            // 21 the pager is turned directly (page = 21 - i, so 11 gives 10 and 21 gives 0).
            int page = i < 11 ? i : 21 - i;
            // The click goes to the custom view's parent, the tab's own view, which is the one
            // that selects the tab.
            if (i < 11) ((View) strip.getTabAt(page).getCustomView().getParent()).performClick();
            else pager.setCurrentItem(page, false);
            assertEquals(page, pager.getCurrentItem());
            assertEquals(page, strip.getSelectedTabPosition());
            List<String> expected = titles(IDS[page]);
            // An empty store array still needs a row to count as shown. rows skips the footer, so
            // a footer-only list reads as [] with one child.
            await(() -> rows(home, LISTS[page]).equals(expected) && shown(home, LISTS[page]));
            if (expected.isEmpty()) assertEquals(NONE, toast());
            // The list is read again after things go quiet, so a late answer that replaces the
            // rows fails the test.
            quiet();
            assertEquals(expected, rows(home, LISTS[page]));
        }
        // Pages are jumped without waiting, so several answers are in flight together. The check
        // that follows proves each answer lands in its own page's list.
        for (int page : new int[]{1, 2, 3, 10, 9, 8, 7, 6, 5, 4}) pager.setCurrentItem(page, false);
        quiet();
        for (int page = 0; page < 11; page++) assertEquals(titles(IDS[page]), rows(home, LISTS[page]));
    }

    /** A tab shown offline says so; shown again once online, its list is visible and filled again. */
    @Test
    public void tabsShownOfflineShowTheirListsAgainOnceOnline() {
        HomeActivity home = home();
        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is saved so it can be restored after each offline pass.
        NetworkInfo network = cm.getActiveNetworkInfo();
        for (int i = 0; i < 11; i++) {
            int page = i;
            // The page root is taken as the list's parent, which must also hold tv_msg and the
            // list hidden offline.
            View tab = (View) home.findViewById(LISTS[page]).getParent();
            // A null active network is how the screens see being offline.
            shadowOf(cm).setActiveNetworkInfo(null);
            pager.setCurrentItem(page, false);
            assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_msg).getVisibility());
            assertEquals(View.INVISIBLE, tab.findViewById(OFFLINE_LISTS[page]).getVisibility());
            shadowOf(cm).setActiveNetworkInfo(network);
            // Leaving for a neighbour and coming back shows the page again. Page 0 uses page 1
            // because it has no lower neighbour.
            pager.setCurrentItem(page == 0 ? 1 : page - 1, false);
            pager.setCurrentItem(page, false);
            quiet();
            assertEquals(View.INVISIBLE, tab.findViewById(R.id.tv_msg).getVisibility());
            assertEquals("tab " + page, View.VISIBLE, tab.findViewById(OFFLINE_LISTS[page]).getVisibility());
            assertEquals(titles(IDS[page]), rows(home, LISTS[page]));
        }
    }

    @Test
    public void offerBannerShowsTheServersImage() throws Exception {
        HomeActivity home = home();
        ImageView banner = (ImageView) home.findViewById(R.id.banner_img);
        // Waits until the banner holds a decoded bitmap and not a placeholder of another kind.
        await(() -> banner.getDrawable() instanceof BitmapDrawable);
        // The URL stored under "offer_banner" is fetched and decoded directly. Its top-left pixel
        // must match the banner's.
        Bitmap served = BitmapFactory.decodeStream(new URL(server.store().data.get("offer_banner").getAsString()).openStream());
        assertEquals(served.getPixel(0, 0), ((BitmapDrawable) banner.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void addingAProductPutsItInTheServersCart() throws Exception {
        // Signing in comes first; unavailableOrSignedOutAddsNothing shows that a signed-out add
        // stores nothing.
        signIn();
        HomeActivity home = home();
        // Tapping a row's name opens the add dialog for that product.
        row(home, R.id.rv_offers, 0).findViewById(R.id.tv_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.quantSpinner)).setSelection(3);
        // Idling lets the spinner's selection take effect before the add is tapped. The assertions
        // below show that position 3 sends quantity 2.0.
        idle();
        dialog.findViewById(R.id.b_add).performClick();
        await(() -> "تمت الإضافة للسلة".equals(toast()));

        JsonObject line = server.store().cartOf("1").get(0);
        assertEquals("3001", line.get("product_id").getAsString());
        assertEquals(2.0, line.get("quantity").getAsDouble(), 0);
        // After a good add, the shown count and the count kept in preferences both move to 1.
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_cart_count)).getText().toString());
        assertEquals("1", prefs(CartSharedPreference.shared_pref_NAME).getString(CartSharedPreference.sharedCount, ""));

        // a server that answers with an error object has added nothing, so nothing is counted
        answerAllWith(200, "{\"success\":false,\"error\":\"المنتج غير متوفر حاليا\"}");
        row(home, R.id.rv_offers, 0).findViewById(R.id.tv_name).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.b_add).performClick();
        await(() -> "المنتج غير متوفر حاليا".equals(toast()));
        // The count must not move on the error answer, either on screen or in preferences.
        assertEquals("1", text(home, R.id.tv_cart_count));
        assertEquals("1", prefs(CartSharedPreference.shared_pref_NAME).getString(CartSharedPreference.sharedCount, ""));
    }

    @Test
    public void addingWithoutNetworkOrAgainstAnHtmlPageSaysWhyAndCountsNothing() throws Exception {
        signIn();
        HomeActivity home = home();
        // The count is recorded first, so neither failed add may change it.
        String count = text(home, R.id.tv_cart_count);
        networkDown();
        assertEquals("تأكد من اتصالك بالإنترنت", addingFails(home));
        answerAllWith(500, "<html><body>Server Error</body></html>");
        // A non-JSON error page is reported by its status code and reason phrase rather than by
        // parsing its body.
        assertEquals("500 Internal Server Error", addingFails(home));
        assertEquals(count, text(home, R.id.tv_cart_count));
    }

    @Test
    public void cartShowsItsItemsTotalAndNetAfterTheKeptDiscount() throws Exception {
        signIn();
        // With the discount of 30 kept, the net shown is the total less 30.
        keepDiscount("30");
        inCart("3001", "2");
        inCart("2001", "0.5");
        // Three separate adds of the same product make three cart lines, which is why five lines
        // are counted below.
        for (int i = 0; i < 3; i++) inCart("9001", "1");
        HomeActivity home = home();
        // The cart is opened by tapping the cart icon on Home, as a user would.
        CartActivity cart = clickAndFollow(home, home.findViewById(R.id.rl_cart), CartActivity.class);
        RecyclerView list = (RecyclerView) cart.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null && list.getChildCount() > 0);

        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("عرض الخضار", text(list.getChildAt(0), R.id.tvProductName));
        assertEquals("80", text(list.getChildAt(0), R.id.tvServicePrice));
        assertEquals("2.0", text(list.getChildAt(0), R.id.tvCounter));
        // The count is the number of lines (5), not the sum of quantities (2 + 0.5 + 3 = 5.5).
        assertEquals("5", text(cart, R.id.tv_count));
        // 80 + 6 + 3 x 35, less the kept discount of 30; the last rows are still off screen
        assertEquals("191.0", text(cart, R.id.a_cart_tv_net));
        assertEquals("161.0", text(cart, R.id.a_cart_tv_net_value));
        // Scrolling rows out and back rebinds them. The total must stay 191.0, so binding a row
        // again must not add its price twice.
        list.scrollBy(0, 2000);
        list.scrollBy(0, -2000);
        list.scrollBy(0, 2000);
        idle();
        assertEquals("191.0", text(cart, R.id.a_cart_tv_net));
    }

    @Test
    public void removeAnItemThenChangeAQuantity() throws Exception {
        signIn();
        inCart("3001", "2");
        inCart("2001", "1");
        CartActivity cart = openCart();
        // The close button asks for confirmation, and the positive button removes the line.
        row(cart, R.id.recycler_view, 0).findViewById(R.id.ibClose).performClick();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "تم إزالة العنصر".equals(toast()));
        assertEquals(1, server.store().cartOf("1").size());
        assertEquals("1", prefs(CartSharedPreference.shared_pref_NAME).getString(CartSharedPreference.sharedCount, ""));
        // The adapter restarts the cart screen after a change, so the new instance is read.
        cart = restarted();
        assertEquals("برتقال", text(row(cart, R.id.recycler_view, 0), R.id.tvProductName));
        // One line of 2001 at quantity 1 remains, for a net of 12.0 with no kept discount.
        assertEquals("12.0", text(cart, R.id.a_cart_tv_net));

        row(cart, R.id.recycler_view, 0).findViewById(R.id.tvCounter).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText quantity = (EditText) dialog.findViewById(R.id.edQuantity);
        // The quantity dialog opens filled with the line's current quantity.
        assertEquals("1.0", quantity.getText().toString());
        quantity.setText("3");
        dialog.findViewById(R.id.btnChangeQuantity).performClick();
        await(() -> "تم تعديل الكمية بنجاح".equals(toast()));
        assertEquals(3.0, server.store().cartOf("1").get(0).get("quantity").getAsDouble(), 0);
        cart = restarted();
        assertEquals("3.0", text(row(cart, R.id.recycler_view, 0), R.id.tvCounter));
        // Three at 12.0 each gives 36.0.
        assertEquals("36.0", text(cart, R.id.a_cart_tv_net));
    }

    @Test
    public void placingAnOrderAddsFeeAndWrappingAndEmptiesTheCart() throws Exception {
        signIn();
        // The cart holds 3001 at quantity 2, worth 80, and the kept discount is 30.
        keepDiscount("30");
        inCart("3001", "2");
        CartActivity cart = openCart();
        Dialog order = orderDialog(cart);
        ((Spinner) order.findViewById(R.id.d_period_spinnerView)).setSelection(1);
        ((Spinner) order.findViewById(R.id.d_service_spinnerView)).setSelection(1);
        idle();
        // With period and service set to position 1: 80 - 30 + 2 = 52.0. The 2 comes from the
        // service choice and no district fee is added yet.
        assertEquals("52.0", text(order, R.id.p_net_price_ctv));
        pickDistrict(order, "مدينة نصر");
        assertEquals("15", text(order, R.id.p_shipping_price_ctv));
        // The district's fee of 15 brings it to 52 + 15 = 67.0.
        assertEquals("67.0", text(order, R.id.p_net_price_ctv));
        ((EditText) order.findViewById(R.id.d_frag_et_small_notes)).setText("شارع 9، المعادي");
        order.findViewById(R.id.bt_confirm_order).performClick();
        await(() -> "سوف نتصل بك لتاكيد الطلب".equals(toast()));

        JsonObject placed = server.store().orders.get(0);
        assertEquals("بكرة", placed.get("priod").getAsString());
        assertEquals("15", placed.get("delivery").getAsString());
        assertEquals("1", placed.get("service").getAsString());
        // The stored total is the products less the discount (80 - 30 = 50). The fee and the
        // service are sent separately in delivery and service.
        assertEquals("50", placed.get("total_price").getAsString());
        assertTrue(server.store().cartOf("1").isEmpty());
        assertFalse(order.isShowing());
        // After the order, the screen, the kept cart count, the discount and the score all return
        // to "0".
        assertEquals("0", text(cart, R.id.tv_count));
        assertEquals("0", text(cart, R.id.a_cart_tv_net_value));
        assertEquals("0", prefs(CartSharedPreference.shared_pref_NAME).getString(CartSharedPreference.sharedCount, ""));
        assertEquals("0", prefs(SharedUser.shared_pref_NAME).getString(SharedUser.sharedDiscount, ""));
        assertEquals("0", prefs(SharedUser.shared_pref_NAME).getString(SharedUser.sharedScore, ""));
    }

    @Test
    public void myOrdersListsTheUsersOrdersFromTheServer() throws Exception {
        signIn();
        inCart("3001", "2");
        inCart("2001", "1");
        // The order is placed through the server's own route, with no dialog involved.
        post("/orders", "user_id", "1", "api_token", "tok-sara-1", "address", "شارع 9", "priod", "بكرة",
                "hour", "12 - 3 مساء", "district", "المعادي", "service", "تغليف");
        // The server's operation number for this order is read so the list row can be checked
        // against it.
        String number = server.store().orders.get(0).get("operation_number").getAsString();
        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        ((NavigationView) categories.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_activities, 0);
        ActivityController<ActivitiesActivity> screen;
        Dialog firstSpinner;
        synchronized (server.store()) { // the screen is paused and resumed before the server answers
            screen = Robolectric.buildActivity(ActivitiesActivity.class, next(categories, ActivitiesActivity.class)).setup();
            // The dialog shown while the screen is created is kept, so the test can check that it
            // is dismissed even though the screen was paused and resumed.
            firstSpinner = ShadowDialog.getLatestDialog();
            screen.pause().resume();
        }
        ActivitiesActivity orders = screen.get();
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.rv_restaurants_near);
        // Waits for exactly one row, one for the single order placed.
        await(() -> list.getAdapter() != null && list.getChildCount() == 1);
        quiet();
        assertFalse(firstSpinner.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        View order = list.getChildAt(0);
        // 92 for the products, 10 for the district, 2 for wrapping
        assertEquals("104.0 ج.م ", text(order, R.id.text_price));
        assertEquals(number + " 3", text(order, R.id.name_textView));
        // The row shows the period and the hour joined by one space.
        assertEquals("بكرة 12 - 3 مساء", text(order, R.id.date_delivery_textView));
        GridView products = (GridView) order.findViewById(R.id.gv_custom);
        // The grid holds one child per product in the order, in cart order.
        assertEquals(2, products.getChildCount());
        assertEquals("عرض الخضار", text(products.getChildAt(0), R.id.tv_service));
        assertEquals("برتقال", text(products.getChildAt(1), R.id.tv_service));
    }

    /** The pager's pages, the offers request and the list clearing across a re-created screen. */
    @Test
    public void tabsReloadWithoutRepeatsOnARecreatedScreen() {
        JsonObject store = server.store().data.getAsJsonObject("store");
        // Copying a product in makes tab 16 non-empty, so a repeated load would show as a
        // duplicate row.
        store.getAsJsonArray("16").add(store.getAsJsonArray("5").get(0)); // nawashef has no products of its own
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        await(() -> rows(controller.get(), R.id.rv_offers).size() == 1);
        ViewPager pager = (ViewPager) controller.get().findViewById(R.id.pager);
        // Every page from 2 to 10 is visited once so each tab has loaded before the screen is
        // re-created.
        for (int i = 2; i <= 10; i++) {
            int page = i;
            pager.setCurrentItem(page, false);
            await(() -> shown(controller.get(), LISTS[page]));
        }
        quiet();
        // recreate replaces the activity with a new instance and new views. home and pager are
        // looked up again below.
        controller.recreate();
        HomeActivity home = controller.get();
        pager = (ViewPager) home.findViewById(R.id.pager);
        // Pages 8 to 10 are revisited several times. The exact match at the end fails if any
        // reload appends to a list instead of replacing it.
        for (int page : new int[]{8, 9, 10, 8, 9, 10, 9}) {
            pager.setCurrentItem(page, false);
            await(() -> shown(home, LISTS[page]));
            quiet();
        }
        for (int page = 8; page <= 10; page++) assertEquals(titles(IDS[page]), rows(home, LISTS[page]));
    }

    /** Without the location permission the store and the cart only ask for it, and ask for a fix once it is granted. */
    @Test
    public void storeAndCartLocateOnlyOnceLocationIsAllowed() {
        signIn();
        ShadowLocationManager locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        HomeActivity home = home();
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        String[] fine = {Manifest.permission.ACCESS_FINE_LOCATION};
        // Both screens ask for fine location as soon as they open.
        assertArrayEquals(fine, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        assertArrayEquals(fine, shadowOf(cart).getLastRequestedPermission().requestedPermissions);
        // No location listener is registered while the permission is missing.
        assertTrue(locations.getLocationUpdateListeners().isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(fine);
        // Granting the permission and then delivering the result with request code 1 makes each
        // screen register for location.
        home.onRequestPermissionsResult(1, fine, new int[]{PackageManager.PERMISSION_GRANTED});
        cart.onRequestPermissionsResult(1, fine, new int[]{PackageManager.PERMISSION_GRANTED});
        // Two listeners, one per screen.
        assertEquals(2, locations.getLocationUpdateListeners().size());
    }

    @Test
    public void aTabThatFailsToLoadStopsItsSpinner() {
        // The network is down before Home is created, so every tab's first load fails.
        networkDown();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        quiet();
        // The offers spinner is hidden again after the failed load.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.pb_offers).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(home.getString(R.string.no_internet), toast());
    }

    @Test
    public void cartClosesItsDialogueWhenTheServerAnswersWithAnErrorPage() throws Exception {
        signIn();
        answerAllWith(500, "<html><body>Server Error</body></html>");
        Robolectric.buildActivity(CartActivity.class).setup();
        quiet();
        // The loading dialog opened on start must be closed after the error page.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unavailableOrSignedOutAddsNothing() {
        HomeActivity home = home();
        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        pager.setCurrentItem(0, false);
        // Page 0's list has two rows: row 1 is unavailable and row 0 can be added.
        await(() -> rows(home, R.id.rv_vegetables).size() == 2);
        Dialog before = ShadowDialog.getLatestDialog();
        row(home, R.id.rv_vegetables, 1).findViewById(R.id.tv_name).performClick();
        assertEquals("المنتج غير متوفر!", toast());
        // Tapping an unavailable product shows a toast and opens no dialog, so the latest dialog
        // is still the same object.
        assertTrue(ShadowDialog.getLatestDialog() == before);

        row(home, R.id.rv_vegetables, 0).findViewById(R.id.tv_name).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.b_add).performClick();
        idle();
        // A signed-out add shows an AlertDialog, and no cart is created on the server.
        assertTrue(latestDialog() instanceof AlertDialog);
        assertTrue(server.store().carts.isEmpty());
    }

    @Test
    public void orderRefusesTodayAddsNoFeeBeforeADistrictAndShowsTheServersError() {
        signIn();
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        // tv_no becoming visible marks the cart as loaded and empty.
        await(() -> cart.findViewById(R.id.tv_no).getVisibility() == View.VISIBLE);
        Dialog order = orderDialog(cart);
        ((EditText) order.findViewById(R.id.d_frag_et_small_notes)).setText("شارع 9");
        order.findViewById(R.id.d_region_view).requestFocus();
        idle();
        // Focusing the district field opens the district dialog, and no fee is shown before a
        // district is picked.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RegionsDialogue);
        assertEquals("0", text(order, R.id.p_shipping_price_ctv));
        pickDistrict(order, "الشيخ زايد");
        // The cart is empty, so the net is the district's fee alone, 25.0.
        assertEquals("25.0", text(order, R.id.p_net_price_ctv));

        order.findViewById(R.id.bt_confirm_order).performClick();
        // With the first period still selected, the order is refused and the dialog stays open.
        assertEquals("من فضلك اختر بكرة!", toast());
        assertTrue(order.isShowing());

        ((Spinner) order.findViewById(R.id.d_period_spinnerView)).setSelection(2);
        idle();
        order.findViewById(R.id.bt_confirm_order).performClick();
        // A valid order on an empty cart closes the dialog, shows the empty-cart message in a
        // dialog and stores no order.
        await(() -> !order.isShowing());
        assertEquals("السلة فارغة\n", text(latestDialog(), R.id.girl_image_badge));
        assertTrue(server.store().orders.isEmpty());
    }

    @Test
    public void orderWithoutTheNetworkAsksToConnect() {
        signIn();
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        Dialog order = orderDialog(cart);
        ((EditText) order.findViewById(R.id.d_frag_et_small_notes)).setText("شارع 9");
        pickDistrict(order, "الشيخ زايد");
        ((Spinner) order.findViewById(R.id.d_period_spinnerView)).setSelection(2);
        idle();
        // The network goes down only after the fields are filled, so the failure comes at the
        // confirm step.
        networkDown();
        order.findViewById(R.id.bt_confirm_order).performClick();
        await(() -> !order.isShowing());
        assertEquals(cart.getString(R.string.no_internet), text(latestDialog(), R.id.girl_image_badge));
    }

    @Test
    public void orderWithoutItsPeriodsAsksToCheckTheFields() {
        signIn();
        // Offline from the start, the periods never load, so confirming with nothing chosen fails
        // the field check.
        networkDown();
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        quiet();
        cart.findViewById(R.id.a_c_bt_followup_cart).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm_order).performClick();
        assertEquals("تأكد من بياناتك", toast());
    }

    // ---- helpers ----

    private HomeActivity home() {
        // Any test using home starts only once the offers list has rows.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> rows(home, R.id.rv_offers).size() > 0);
        return home;
    }

    /** Adds the first offer and returns the text of the error dialog the failed add shows. */
    private static String addingFails(HomeActivity home) {
        row(home, R.id.rv_offers, 0).findViewById(R.id.tv_name).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((Spinner) add.findViewById(R.id.quantSpinner)).setSelection(2);
        idle();
        add.findViewById(R.id.b_add).performClick();
        // Waits for a new dialog that holds an error text view, not for the add dialog itself.
        await(() -> ShadowDialog.getLatestDialog() != add && ShadowDialog.getLatestDialog().findViewById(R.id.tv_error) != null);
        return text(ShadowDialog.getLatestDialog(), R.id.tv_error);
    }

    /**
     * Set by openCart and replaced by restarted, so restarted always follows the live cart screen.
     */
    private ActivityController<CartActivity> cart;

    private CartActivity openCart() {
        cart = Robolectric.buildActivity(CartActivity.class).setup();
        await(() -> ((RecyclerView) cart.get().findViewById(R.id.recycler_view)).getChildCount() > 0);
        return cart.get();
    }

    /** Opens the order dialog again until the periods, hours and districts from the server are in. */
    private static Dialog orderDialog(CartActivity cart) {
        // A one-element array lets the lambda replace the dialog across retries.
        Dialog[] dialog = new Dialog[1];
        await(() -> {
            // The previous attempt's dialog is dismissed first, so only one order dialog is left
            // showing.
            if (dialog[0] != null) dialog[0].dismiss();
            cart.findViewById(R.id.a_c_bt_followup_cart).performClick();
            dialog[0] = ShadowDialog.getLatestDialog();
            // Three periods in the spinner means the server's lists have arrived. The tests use
            // positions 1 and 2.
            return ((Spinner) dialog[0].findViewById(R.id.d_period_spinnerView)).getCount() == 3;
        });
        return dialog[0];
    }

    private static void pickDistrict(Dialog order, String name) {
        // Focusing the district field opens the district list dialog.
        order.findViewById(R.id.d_region_view).requestFocus();
        idle();
        ListView districts = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // Only laid-out rows are searched. A name not among them picks nothing, and the check
        // below then fails.
        for (int i = 0; i < districts.getChildCount(); i++)
            if (((TextView) districts.getChildAt(i)).getText().toString().equals(name)) districts.getChildAt(i).performClick();
        idle();
        assertEquals(name, text(order, R.id.d_region_view));
    }

    /** Follows the restart CartAdapter makes after a change, pausing the finished screen first as Android does. */
    private CartActivity restarted() {
        ActivityController<CartActivity> old = cart;
        assertTrue(old.get().isFinishing());
        Intent next = next(old.get(), CartActivity.class);
        // The finished screen is paused before the new one is built, and stopped and destroyed
        // only after it, matching Android's order.
        old.pause();
        cart = Robolectric.buildActivity(CartActivity.class, next).setup();
        old.stop().destroy();
        await(() -> ((RecyclerView) cart.get().findViewById(R.id.recycler_view)).getChildCount() > 0);
        return cart.get();
    }

    /** A cart line added through the server's own route, and the kept count as sign-in keeps it. */
    private void inCart(String productId, String quantity) throws Exception {
        // The line goes in through the server's own add route, so the cart matches what the app
        // would have stored.
        post("/cart/add", "user_id", "1", "api_token", "tok-sara-1", "product_id", productId, "quantity", quantity);
        // The kept count is the server's number of lines for user "1". commit writes it before any
        // screen opens.
        prefs(CartSharedPreference.shared_pref_NAME).edit()
                .putString(CartSharedPreference.sharedCount, String.valueOf(server.store().cartOf("1").size())).commit();
    }

    /** A discount kept from converted points, on the server and in the app. */
    private void keepDiscount(String discount) {
        // The server's user record and the app's preferences are given the same discount.
        server.store().userById("1").addProperty("discount", discount);
        prefs(SharedUser.shared_pref_NAME).edit().putString(SharedUser.sharedDiscount, discount).commit();
    }

    private static void post(String path, String... form) throws Exception {
        // Builds form encoding: the first pair has no '&', and only values are URL-encoded. For
        // example, ("a", "1", "b", "x y") gives "a=1&b=x+y".
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2)
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.lessons.example" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        // Reading the response code completes the request, and a non-200 answer fails the setup at
        // once.
        assertEquals(200, c.getResponseCode());
    }

    /**
     * The sub_cat_title of each product in the store array for the id, in order. An id missing
     * from the store makes the loop throw.
     */
    private List<String> titles(String id) {
        List<String> titles = new ArrayList<>();
        for (JsonElement e : server.store().data.getAsJsonObject("store").getAsJsonArray(id))
            titles.add(e.getAsJsonObject().get("sub_cat_title").getAsString());
        return titles;
    }

    /** The product names a tab's list shows (its footer row has none). */
    private static List<String> rows(Activity a, int list) {
        List<String> names = new ArrayList<>();
        RecyclerView rv = (RecyclerView) a.findViewById(list);
        // A list not attached to the screen reads as empty rather than failing.
        for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
            TextView name = (TextView) rv.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private static boolean shown(Activity a, int list) {
        RecyclerView rv = (RecyclerView) a.findViewById(list);
        return rv != null && rv.getAdapter() != null && rv.getChildCount() > 0;
    }

    /**
     * The position is a laid-out child index, not an adapter position, so only rows on screen can
     * be reached.
     */
    private static View row(Activity a, int list, int position) {
        View row = ((RecyclerView) a.findViewById(list)).getChildAt(position);
        assertNotNull(row);
        return row;
    }

    private static Dialog latestDialog() {
        // Idling first lets a dialog posted to the main looper appear before the latest one is
        // read.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static android.content.SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
