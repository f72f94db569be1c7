/*
 * Drives the lodge screens end to end under Robolectric against a test server, whose store the
 * tests read and change while holding its lock. The private helpers chain into the flows the tests
 * share. search opens Home's search drawer and returns the results list, and details runs an
 * all-category search by name and taps the first result's photo. tapForDialog, rate, pickDay and
 * pickTime then work the dialogs and pickers of the details and booking screens. Tests assert on
 * view text, toasts, started intents and the records the server kept. Tests that change the store
 * or sign in do so before opening the screens that read it.
 */
package net.valviria.AtfalZaman1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import net.valviria.AtfalZaman1.view.activities.BookingActivity;
import net.valviria.AtfalZaman1.view.activities.CategoriesActivity;
import net.valviria.AtfalZaman1.view.activities.HomeActivity;
import net.valviria.AtfalZaman1.view.activities.OurAppsActivity;
import net.valviria.AtfalZaman1.view.activities.PhotoActivityActivity;
import net.valviria.AtfalZaman1.view.activities.RestDetailsActivity;
import net.valviria.AtfalZaman1.view.activities.SearchResultsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The holiday-lodge jobs: search, details, gallery, share, favourites, rating, reviews, booking. */
public class LodgeTest extends AppTestBase {

    /** Searches from Home's END drawer: taps the category button, types the fields, taps search. */
    private static RecyclerView search(int category, String name, String city, String district) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the clicks below.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The drawer button is tapped first; the header of the search NavigationView is looked up
        // only after that.
        home.findViewById(R.id.iv_drawer_search).performClick();
        View header = ((NavigationView) home.findViewById(R.id.nav_view_search)).getHeaderView(0);
        // category is the id of one of the header's category buttons, such as all_btn, rest_btn or
        // malab_btn in the tests below. It is clicked before the text fields are filled.
        header.findViewById(category).performClick();
        ((EditText) header.findViewById(R.id.name_edit)).setText(name);
        ((EditText) header.findViewById(R.id.city_edit)).setText(city);
        ((EditText) header.findViewById(R.id.district_edit)).setText(district);
        // The tap on the search text starts the results screen, and clickAndFollow hands back that
        // new activity.
        SearchResultsActivity results = clickAndFollow(home, header.findViewById(R.id.search_textView), SearchResultsActivity.class);
        RecyclerView list = (RecyclerView) results.findViewById(R.id.rv_rest);
        // Waiting for an adapter rather than for rows lets empty and failed searches return as
        // well. Callers then check the no-results text on the list's activity.
        await(() -> list.getAdapter() != null);
        return list;
    }

    /** Finds the lodge by name and taps its picture in the results. */
    private static RestDetailsActivity details(String name) {
        // With the all-category button and empty city and district, only the name narrows the
        // search. The first row is taken, so the name must be distinctive enough to put the wanted
        // lodge first.
        RecyclerView list = search(R.id.all_btn, name, "", "");
        return clickAndFollow((Activity) list.getContext(), list.getChildAt(0).findViewById(R.id.iv_rest_image), RestDetailsActivity.class);
    }

    /**
     * Returns the newest dialog once it is showing. If an older dialog is still showing, the wait
     * passes at once and that old dialog comes back, which is why callers dismiss each dialog
     * before tapping the next control.
     */
    private static Dialog tapForDialog(View view) {
        view.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Fills and sends the rate dialog. */
    private static void rate(RestDetailsActivity lodge, int stars, String title, String comment) {
        // The rate dialog opens from the details screen's rate button; its star bar, title and
        // comment are filled before submitting.
        Dialog d = tapForDialog(lodge.findViewById(R.id.bt_rate));
        ((RatingBar) d.findViewById(R.id.rb_dialog_rate)).setRating(stars);
        ((EditText) d.findViewById(R.id.et_title)).setText(title);
        ((EditText) d.findViewById(R.id.et_comment)).setText(comment);
        // The outcome is not awaited here. Callers wait for the thanks toast or read the refusal
        // message of the latest dialog.
        d.findViewById(R.id.bt_submit_rate).performClick();
    }

    /**
     * Collects a lodge's reviews by comparing the "rest" field as a string, for example "1" for
     * the first lodge. The store's list is read under the same lock the tests use for every store
     * access, and the matches are copied into a new list so callers can inspect them without the
     * lock.
     */
    private List<JsonObject> reviewsOf(String rest) {
        List<JsonObject> l = new ArrayList<>();
        synchronized (server.store()) {
            for (JsonObject r : server.store().reviews) if (r.get("rest").getAsString().equals(rest)) l.add(r);
        }
        return l;
    }

    /** Picks a day as the calendar reports a tap on it. */
    private static void pickDay(BookingActivity booking, int year, int month, int day) {
        CalendarView calendar = (CalendarView) booking.findViewById(R.id.calendar_unclickable);
        // A tap is simulated by calling the calendar's own listener, reached through the private
        // fields mDelegate and then mOnDateChangeListener. The test depends on those platform
        // field names.
        Object delegate = ReflectionHelpers.getField(calendar, "mDelegate");
        CalendarView.OnDateChangeListener l = ReflectionHelpers.getField(delegate, "mOnDateChangeListener");
        // month is zero-based as CalendarView reports it, so (2025, 0, 3) means 3 January 2025.
        l.onSelectedDayChange(calendar, year, month, day);
    }

    /**
     * Opens the time picker behind the given booking view, sets a 24-hour time, confirms with the
     * positive button and returns what the view then shows. For example, 18:00 reads "06:00 PM".
     */
    private static String pickTime(BookingActivity booking, int view, int hour, int minute) {
        TimePickerDialog d = (TimePickerDialog) tapForDialog(booking.findViewById(view));
        d.updateTime(hour, minute);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return text(booking, view);
    }

    @Test
    public void searchListsMatchingLodgesOrSaysNoResults() {
        // Restricts the search to the rest category with a city filter; exactly one lodge matches,
        // and its row shows the price with a space before the currency.
        RecyclerView list = search(R.id.rest_btn, "", "القاهرة", "");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("استراحة الواحة", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("900 جنيه", text(list.getChildAt(0), R.id.tv_price));

        // Combines a name fragment with a district; when rows exist the no-results label is
        // INVISIBLE rather than GONE.
        list = search(R.id.all_btn, "شاليه", "", "العجمي");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("شاليه البحر", text(list.getChildAt(0), R.id.tv_name));
        assertEquals(View.INVISIBLE, ((Activity) list.getContext()).findViewById(R.id.tv_no_rest).getVisibility());

        // Pitches in this city return no rows, so the label becomes VISIBLE.
        list = search(R.id.malab_btn, "", "الإسكندرية", "");
        assertEquals(View.VISIBLE, ((Activity) list.getContext()).findViewById(R.id.tv_no_rest).getVisibility());
    }

    @Test
    public void aSearchThatFailsSaysNoResults() {
        // The network is taken down before searching, so the request fails; the list still gets an
        // adapter, and the no-internet toast appears.
        networkDown();
        RecyclerView list = search(R.id.all_btn, "", "", "");
        assertEquals(View.VISIBLE, ((Activity) list.getContext()).findViewById(R.id.tv_no_rest).getVisibility());
        assertEquals(list.getContext().getString(R.string.no_internet), toast());
    }

    @Test
    public void detailsShowTheLodgeItsPricesServicesRatingRoomsAndMapMarker() {
        // Opens the first lodge; the later tests rely on it having id "1" and two seeded reviews.
        RestDetailsActivity lodge = details("الواحة");
        assertEquals("استراحة الواحة", text(lodge, R.id.tv_name));
        assertEquals("القاهرة - المعادي", text(lodge, R.id.tv_city_district));
        assertEquals("استراحة", text(lodge, R.id.tv_cat_name));
        assertEquals("عوائل", text(lodge, R.id.tv_sakan_type));
        assertEquals("قسمين", text(lodge, R.id.tv_kesm));
        assertEquals("2", text(lodge, R.id.tv_men));
        assertEquals("2", text(lodge, R.id.tv_women));
        // days and prices pair up index by index: the seven weekdays from Saturday, then the two
        // holiday prices named fetr and adha. Unlike the search row, these texts have no space
        // before the currency.
        int[] days = {R.id.tv_price_sat, R.id.tv_price_sun, R.id.tv_price_mon, R.id.tv_price_tues, R.id.tv_price_wed,
                R.id.tv_price_thur, R.id.tv_price_fri, R.id.tv_price_fetr, R.id.tv_price_adha};
        String[] prices = {"800", "800", "700", "700", "700", "1000", "1100", "1500", "1600"};
        for (int i = 0; i < days.length; i++) assertEquals(prices[i] + "جنيه", text(lodge, days[i]));
        // The rating line reads average/5 followed by the review count. Two seeded reviews give
        // 4.5 here, and that is why later tests expect a third review at index 2.
        assertEquals("5/4.5   التقييمات : 2", text(lodge, R.id.tv_rate));
        assertEquals(4.5f, ((RatingBar) lodge.findViewById(R.id.rb_rate)).getRating(), 0.01);
        assertEquals(3, ((ViewPager) lodge.findViewById(R.id.pager)).getAdapter().getCount());

        GridView services = (GridView) lodge.findViewById(R.id.gridView);
        List<String> shown = new ArrayList<>();
        // Cells are built through getView with a null convertView instead of read from the grid's
        // children, so the check also counts cells that are not laid out.
        for (int i = 0; i < services.getAdapter().getCount(); i++)
            shown.add(text(services.getAdapter().getView(i, null, services), R.id.tv_service));
        assertEquals(Arrays.asList("شواء", "مطبخ", "تلفاز", "مسبح أطفال"), shown);

        List<Marker> markers = new ArrayList<>();
        ((MapFragment) lodge.getFragmentManager().findFragmentById(R.id.location_map)).getMapAsync(m -> markers.addAll(m.getMarkers()));
        assertEquals(1, markers.size());
        assertEquals(30.0444, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(31.2357, markers.get(0).getPosition().longitude, 1e-9);
    }

    @Test
    public void galleryShowsThumbnailsAndZoomsTheChosenPhoto() {
        RestDetailsActivity lodge = details("الواحة");
        ViewPager pager = (ViewPager) lodge.findViewById(R.id.pager);
        // Tapping the first pager page's photo opens the gallery; its strip holds the same three
        // photos.
        PhotoActivityActivity gallery = clickAndFollow(lodge, pager.getChildAt(0).findViewById(R.id.iv_image), PhotoActivityActivity.class);
        RecyclerView strip = (RecyclerView) gallery.findViewById(R.id.horizontal_recycler_view);
        assertEquals(3, strip.getAdapter().getItemCount());
        ImageView main = (ImageView) gallery.findViewById(R.id.iv_image_full);
        // Waits until all three thumbnails are laid out and both the main image and the third
        // thumbnail have bitmaps, since Picasso loads them asynchronously.
        awaitTimed(() -> strip.getChildCount() == 3 && bitmap(main) != null && bitmap(strip.getChildAt(2)) != null);
        // Identity, not equality: the main image and the first thumbnail share one cached Bitmap
        // instance.
        assertSame(bitmap(strip.getChildAt(0)), bitmap(main));

        strip.getChildAt(2).performClick();
        awaitTimed(() -> bitmap(main) == bitmap(strip.getChildAt(2)));
        assertTrue(bitmap(main) != bitmap(strip.getChildAt(0)));

        // Photos that have left Picasso's memory cache load again, and a collection meanwhile loses neither the tapped one
        Picasso.with(gallery).invalidate("http://lessons.example/img/lodge1a.png");
        // After the second photo is evicted from the cache, it is tapped and a garbage collection
        // is forced, so the reload must survive a collection while it is in flight.
        strip.getChildAt(1).performClick();
        System.gc();
        awaitTimed(() -> bitmap(main) != bitmap(strip.getChildAt(2)));
        // The reloaded bitmap can be a new object, so pixels are compared instead of references.
        assertEquals(bitmap(strip.getChildAt(1)).getPixel(0, 0), bitmap(main).getPixel(0, 0));
        // nor the first one of a gallery opened again
        Picasso.with(gallery).invalidate("http://lessons.example/img/lodge1.png");
        // The first photo is evicted before a second gallery opens on it, and that gallery must
        // still show a bitmap after a collection.
        PhotoActivityActivity again = clickAndFollow(lodge, pager.getChildAt(0).findViewById(R.id.iv_image), PhotoActivityActivity.class);
        System.gc();
        awaitTimed(() -> bitmap(again.findViewById(R.id.iv_image_full)) != null);
    }

    /** A lodge kept without a main photo opens its gallery on its other photos. */
    @Test
    public void galleryOfALodgeWithoutAMainPhotoShowsTheOthers() {
        // The main photo is removed from the first seeded lodge under the store lock before any
        // screen reads it.
        synchronized (server.store()) {
            server.store().data.getAsJsonArray("lodges").get(0).getAsJsonObject().remove("image");
        }
        RestDetailsActivity lodge = details("الواحة");
        ViewPager pager = (ViewPager) lodge.findViewById(R.id.pager);
        PhotoActivityActivity gallery = clickAndFollow(lodge, pager.getChildAt(0).findViewById(R.id.iv_image), PhotoActivityActivity.class);
        RecyclerView strip = (RecyclerView) gallery.findViewById(R.id.horizontal_recycler_view);
        awaitTimed(() -> strip.getChildCount() == 3 && bitmap(strip.getChildAt(2)) != null);
        // The main photo's slot stays without a bitmap, while tapping the third thumbnail still
        // fills the main image.
        assertNull(bitmap(strip.getChildAt(0)));
        strip.getChildAt(2).performClick();
        awaitTimed(() -> bitmap(gallery.findViewById(R.id.iv_image_full)) == bitmap(strip.getChildAt(2)));
    }

    /**
     * Returns null when the view has no drawable or shows a non-bitmap placeholder, because
     * instanceof is false for null. The gallery checks compare these results by reference.
     */
    private static Bitmap bitmap(View image) {
        return ((ImageView) image).getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap() : null;
    }

    @Test
    public void shareSendsTheLodgeAsText() {
        RestDetailsActivity lodge = details("البحر");
        lodge.findViewById(R.id.iv_share).performClick();
        // The share tap starts a chooser, and the actual send intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(lodge).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Only the opening lines are checked: the recommendation sentence with the name, then city
        // - district. Any text after them is free.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("أنصحك بإلقاء نظرة علي شاليه البحر\nالإسكندرية - العجمي\n"));
    }

    @Test
    public void favouriteIsKeptListedOpenedAndDeleted() {
        // Bookmarking needs a signed-in user; signed out, a sign-in prompt appears instead, as the
        // last test shows.
        signIn();
        RestDetailsActivity lodge = details("الواحة");
        lodge.findViewById(R.id.iv_bookmark).performClick();
        await(() -> "تمت الإضافة إلى المفضلة".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.store()) {
            // One favourite is stored, and its rest_id is the lodge's id "1" as a string.
            assertEquals(1, server.store().favorites.size());
            assertEquals("1", server.store().favorites.get(0).get("rest_id").getAsString());
        }

        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        ((NavigationView) categories.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_our_apps, 0);
        OurAppsActivity favourites = follow(categories, OurAppsActivity.class);
        RecyclerView list = (RecyclerView) favourites.findViewById(R.id.rv_ourrest);
        await(() -> list.getAdapter() != null && list.getChildCount() == 1);
        // The favourite row puts the lodge name in the view with id avail_days_textView.
        assertEquals("استراحة الواحة", text(list.getChildAt(0), R.id.avail_days_textView));
        // Opening the favourite must load the full details again; the Friday price confirms the
        // data arrived.
        RestDetailsActivity again = clickAndFollow(favourites, list.getChildAt(0).findViewById(R.id.custom_ad_rest__image), RestDetailsActivity.class);
        assertEquals("استراحة الواحة", text(again, R.id.tv_name));
        assertEquals("1100جنيه", text(again, R.id.tv_price_fri));

        // invite_icon is the row's delete control. It removes the favourite from the server,
        // finishes the screen and starts a fresh copy.
        list.getChildAt(0).findViewById(R.id.invite_icon).performClick();
        await(() -> "تم الحذف من المفضلة".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.store()) {
            assertTrue(server.store().favorites.isEmpty());
        }
        assertTrue(favourites.isFinishing());
        OurAppsActivity reloaded = follow(favourites, OurAppsActivity.class);
        await(() -> ((RecyclerView) reloaded.findViewById(R.id.rv_ourrest)).getAdapter() != null);
        // The reloaded screen has an adapter but no favourites, so its empty message is visible.
        assertEquals(View.VISIBLE, reloaded.findViewById(R.id.tv_msg).getVisibility());
    }

    @Test
    public void deletingAFavouriteWithoutANetworkSaysSo() {
        signIn();
        // The favourite is seeded directly in the store instead of through the UI, with favoriteid
        // 700 for the first lodge and signed-in user "1".
        JsonObject kept = new JsonObject();
        kept.addProperty("favoriteid", 700);
        kept.addProperty("user_id", "1");
        kept.addProperty("rest_id", "1");
        synchronized (server.store()) {
            server.store().favorites.add(kept);
        }
        OurAppsActivity favourites = Robolectric.buildActivity(OurAppsActivity.class).setup().get();
        RecyclerView list = (RecyclerView) favourites.findViewById(R.id.rv_ourrest);
        await(() -> list.getAdapter() != null && list.getChildCount() == 1);
        // The network goes down only after the list has loaded, so only the delete request fails
        // and the failure toast is shown.
        networkDown();
        list.getChildAt(0).findViewById(R.id.invite_icon).performClick();
        await(() -> "تأكد من اتصالك بالإنترنت".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String message(Dialog d) {
        // Reads the platform AlertDialog's message view, which the sign-in prompts and the comment
        // refusal both use.
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void ratingReachesTheServerAndShowsItsMessage() {
        signIn();
        RestDetailsActivity lodge = details("الواحة");
        rate(lodge, 4, "جميلة", "مكان جميل ونظيف");
        await(() -> "شكرا لتقييمك".equals(ShadowToast.getTextOfLatestToast()));
        // The new review is third, after the two seeded ones. The star count arrives as the string
        // "4" and user_id as 1 from signIn.
        List<JsonObject> reviews = reviewsOf("1");
        assertEquals(3, reviews.size());
        JsonObject added = reviews.get(2);
        assertEquals("4", added.get("rating").getAsString());
        assertEquals("جميلة", added.get("title").getAsString());
        assertEquals("مكان جميل ونظيف", added.get("comment").getAsString());
        assertEquals(1, added.get("user_id").getAsInt());
    }

    @Test
    public void reviewsListTheLodgesReviewsWithTheOneJustAdded() {
        signIn();
        RestDetailsActivity lodge = details("الواحة");
        rate(lodge, 3, "متوسطة", "الخدمة تحتاج تحسين");
        // Waits until the server holds the new review, so the reviews dialog opened next must list
        // it.
        await(() -> reviewsOf("1").size() == 3);

        lodge.findViewById(R.id.bt_reviews).performClick();
        // The latest dialog can briefly still be the rate dialog, so the wait is for a dialog that
        // contains the reviews list.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_reviews) != null);
        RecyclerView list = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_reviews);
        assertEquals(3, list.getAdapter().getItemCount());
        // The first row is the oldest seeded review, so the list keeps server order.
        assertEquals("رائعة", text(list.getChildAt(0), R.id.tv_title));
        // Row 2 may not be laid out yet, so the list is scrolled and its view holder awaited
        // before reading it.
        list.scrollToPosition(2);
        await(() -> list.findViewHolderForAdapterPosition(2) != null);
        View last = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("متوسطة", text(last, R.id.tv_title));
        assertEquals("الخدمة تحتاج تحسين", text(last, R.id.tv_comment));
        assertEquals("سارة", text(last, R.id.tv_name));
        assertEquals(3f, ((RatingBar) last.findViewById(R.id.rb_review)).getRating(), 0);
    }

    @Test
    public void bookingAPitchSendsDayPriceAndTimes() {
        signIn();
        // Opens the pitch, whose id "4" is checked in the booking sent below; pitches show the
        // from/to time row.
        RestDetailsActivity lodge = details("ملعب");
        BookingActivity booking = clickAndFollow(lodge, lodge.findViewById(R.id.tv_book), BookingActivity.class);
        assertEquals(View.VISIBLE, booking.findViewById(R.id.lin_from_to).getVisibility());
        // 3 January 2025 is a Friday, so the pitch's Friday price of 400 is shown.
        pickDay(booking, 2025, 0, 3);
        assertEquals("400جنيه", text(booking, R.id.tv_price));
        assertEquals("06:00 PM", pickTime(booking, R.id.tv_fromtime, 18, 0));
        assertEquals("08:30 PM", pickTime(booking, R.id.tv_totime, 20, 30));
        ((EditText) booking.findViewById(R.id.et_notes)).setText("فريقان");

        Dialog form = tapForDialog(booking.findViewById(R.id.tv_book));
        // The booking form is prefilled from the signed-in user.
        assertEquals("سارة", ((EditText) form.findViewById(R.id.et_name)).getText().toString());
        assertEquals("01000000001", ((EditText) form.findViewById(R.id.et_mobile)).getText().toString());
        assertEquals("sara@example.com", ((EditText) form.findViewById(R.id.et_email)).getText().toString());
        ((EditText) form.findViewById(R.id.et_mobile)).setText("01099999999");
        form.findViewById(R.id.tv_booking).performClick();
        await(() -> "تم الحجز بنجاح".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject r;
        synchronized (server.store()) {
            assertEquals(1, server.store().reservations.size());
            r = server.store().reservations.get(0);
        }
        // The month and day are sent one-based and zero-padded ("01", "03"), while the picker
        // month was 0. The times are sent exactly as displayed.
        String[][] sent = {{"restid", "4"}, {"userid", "1"}, {"price", "400"}, {"year", "2025"}, {"month", "01"}, {"day", "03"},
                {"time_from", "06:00 PM"}, {"time_to", "08:30 PM"}, {"mobile", "01099999999"}, {"name", "سارة"}, {"notes", "فريقان"}};
        for (String[] kv : sent) assertEquals(kv[0], kv[1], r.get(kv[0]).getAsString());
        // After a successful booking, BookingActivity is started again.
        assertEquals(BookingActivity.class.getName(), shadowOf(booking).getNextStartedActivity().getComponent().getClassName());
    }

    private static BookingActivity booking(String catid, String... prices) {
        // Builds a booking screen directly for lodge "1". prices is read as alternating extra
        // names and values, so an odd count would throw ArrayIndexOutOfBoundsException at k + 1.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BookingActivity.class).putExtra("id", "1").putExtra("catid", catid);
        for (int k = 0; k < prices.length; k += 2) i.putExtra(prices[k], prices[k + 1]);
        return Robolectric.buildActivity(BookingActivity.class, i).setup().get();
    }

    /** Each weekday takes its own price, also in another month and year and in Arabic; a non-pitch asks no times. */
    @Test
    public void bookingPriceIsTheChosenWeekdays() {
        BookingActivity booking = booking("1", "prices_sat", "101", "prices_sun", "102", "prices_mon", "103", "prices_tues", "104",
                "prices_wed", "105", "prices_thur", "106", "prices_fri", "107");
        // catid "1" is not a pitch, so the time row is INVISIBLE.
        assertEquals(View.INVISIBLE, booking.findViewById(R.id.lin_from_to).getVisibility());
        for (int k = 0; k < 7; k++) {
            // 4 to 10 January 2025 run Saturday to Friday, so k maps to prices 101 + k. Only ASCII
            // digits are kept, so the currency text does not matter, but Arabic-Indic digits would
            // fail.
            pickDay(booking, 2025, 0, 4 + k);
            assertEquals(String.valueOf(101 + k), text(booking, R.id.tv_price).replaceAll("[^0-9]", ""));
        }
        // 29 February 2024 is a leap-day Thursday, giving 106; 31 December 2024 is a Tuesday,
        // giving 104.
        pickDay(booking, 2024, 1, 29);
        assertEquals("106", text(booking, R.id.tv_price).replaceAll("[^0-9]", ""));
        pickDay(booking, 2024, 11, 31);
        assertEquals("104", text(booking, R.id.tv_price).replaceAll("[^0-9]", ""));
        // With the default locale set to Arabic, 6 January 2025 (a Monday) must still give 103 in
        // ASCII digits.
        Locale.setDefault(new Locale("ar")); // as the app's Arabic language choice sets it
        pickDay(booking, 2025, 0, 6);
        assertEquals("103", text(booking, R.id.tv_price).replaceAll("[^0-9]", ""));
    }

    /** A pitch's from and to times read on a 12-hour clock, padded to two digits. */
    @Test
    public void pitchTimesReadAsTwelveHourClock() {
        BookingActivity booking = booking("4");
        // Hour 0 reads "00", not "12"; 12 reads "12 PM"; 13 through 23 drop by twelve with PM.
        // Every field is zero-padded, for example 9:09 gives "09:09 AM".
        int[][] times = {{0, 5}, {9, 9}, {10, 10}, {11, 59}, {12, 0}, {13, 5}, {21, 10}, {22, 45}};
        String[] read = {"00:05 AM", "09:09 AM", "10:10 AM", "11:59 AM", "12:00 PM", "01:05 PM", "09:10 PM", "10:45 PM"};
        // Both views get the same eight times, so the two pickers must format identically.
        for (int view : new int[]{R.id.tv_fromtime, R.id.tv_totime})
            for (int k = 0; k < times.length; k++) assertEquals(read[k], pickTime(booking, view, times[k][0], times[k][1]));
    }

    /** Rating, favourites and booking ask a signed-out user to sign in; a comment under 10 characters is refused. */
    @Test
    public void signInIsAskedAndAShortCommentRefused() {
        // Still signed out, each of the three controls must show a prompt starting with its own
        // text.
        RestDetailsActivity lodge = details("الواحة");
        String[] asks = {"حتى تستطيع التقييم", "حتى تستطيع الإضافة للمفضلة", "حتى تتمكن من الحجز"};
        int[] controls = {R.id.bt_rate, R.id.iv_bookmark, R.id.tv_book};
        for (int k = 0; k < controls.length; k++) {
            assertTrue(message(tapForDialog(lodge.findViewById(controls[k]))).startsWith(asks[k]));
            // Dismissing the prompt keeps tapForDialog from returning this dialog for the next
            // control.
            ShadowDialog.getLatestDialog().dismiss();
        }
        // Drains every started intent and checks that none went to BookingActivity; intents
        // without a component, such as implicit ones, pass.
        for (Intent i; (i = shadowOf(lodge).getNextStartedActivity()) != null; )
            assertTrue(i.getComponent() == null || !i.getComponent().getClassName().equals(BookingActivity.class.getName()));

        signIn();
        // A 9-character comment is refused with a dialog message, and the check reads it right
        // away.
        rate(lodge, 5, "قصير", "123456789");
        assertEquals("يجب إدخال تعليق مكون من 10 أحرف أو أكثر", message(ShadowDialog.getLatestDialog()));
        // Neither this empty-title rating nor the 9-character one is stored: only one review joins
        // the two seeded ones, and index 2 holds exactly 10 characters, the minimum accepted.
        rate(lodge, 5, "", "تعليق بلا عنوان");
        rate(lodge, 5, "حد أدنى", "1234567890");
        await(() -> "شكرا لتقييمك".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> reviews = reviewsOf("1");
        assertEquals(3, reviews.size());
        assertEquals("1234567890", reviews.get(2).get("comment").getAsString());
    }
}
