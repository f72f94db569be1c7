/*
 * Covers the screens and helpers that LodgeTest does not. It checks the task list, which fills
 * from the server and ignores bus posts while paused, and plain screens with their buttons. It
 * also covers screens that show what their extras or drawer fields send, and the Otto
 * request/reply paths, where a subscriber registered on the shared bus collects the server's
 * answers. It ends with the network-type and user-agent helpers under shadowed connectivity. The
 * tests share AppTestBase's server and the singleton bus, so a test that registers on the bus
 * unregisters in finally.
 */
package net.valviria.AtfalZaman1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import com.pelrotor.android.network.NetworkState;
import com.pelrotor.android.network.UserAgent;

import net.valviria.AtfalZaman1.GetXEvents.GetCategoryMoreChoiceEvent;
import net.valviria.AtfalZaman1.GetXEvents.GetLogInEvent;
import net.valviria.AtfalZaman1.GetXEvents.GetUserEvent;
import net.valviria.AtfalZaman1.RxRetrofitOkOtto.OttoBusProvider;
import net.valviria.AtfalZaman1.SendXEvents.SendCategoryMoreChoiceEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendLoginEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendTasksEvent;
import net.valviria.AtfalZaman1.SendXEvents.SendUserEvent;
import net.valviria.AtfalZaman1.model.Tasks;
import net.valviria.AtfalZaman1.view.activities.HomeActivity;
import net.valviria.AtfalZaman1.view.activities.MainActivity;
import net.valviria.AtfalZaman1.view.activities.NewItemActivity;
import net.valviria.AtfalZaman1.view.activities.OfferActivity;
import net.valviria.AtfalZaman1.view.activities.PasswordActivity;
import net.valviria.AtfalZaman1.view.activities.ProductActivity;
import net.valviria.AtfalZaman1.view.activities.RestorePasswordActivity;
import net.valviria.AtfalZaman1.view.activities.SearchActivity;
import net.valviria.AtfalZaman1.view.activities.SignInActivity;
import net.valviria.AtfalZaman1.view.activities.SignUpActivity;
import net.valviria.AtfalZaman1.view.activities.TaskActivity;
import net.valviria.AtfalZaman1.view.activities.VerificationCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

public class RemainingTest extends AppTestBase {

    @Test
    public void taskScreenListsServerTasksWhileShownAndBackOpensHome() throws Exception {
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<TaskActivity> c = Robolectric.buildActivity(TaskActivity.class).setup();
        RecyclerView rv = (RecyclerView) c.get().findViewById(R.id.rv);
        await(() -> rv.getAdapter() != null);
        assertEquals(2, rv.getAdapter().getItemCount());
        for (int k = 0; k < 2; k++) {
            ImageView photo = (ImageView) rv.getChildAt(k).findViewById(R.id.iv_image);
            awaitTimed(() -> photo.getDrawable() instanceof BitmapDrawable);
            // Each shown photo is checked against the image at the same index of the tasks photo
            // list in the store, decoded straight from its URL and compared by corner pixel.
            String url = server.store().data.getAsJsonObject("tasks").getAsJsonObject("photos").getAsJsonArray("photo")
                    .get(k).getAsJsonObject().get("url").getAsString();
            assertEquals(BitmapFactory.decodeStream(new URL(url).openStream()).getPixel(0, 0),
                    ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(0, 0));
        }

        RecyclerView.Adapter shown = rv.getAdapter();
        // While paused, a post of an empty Tasks must not replace the adapter; the same instance
        // is still in place afterwards.
        c.pause();
        OttoBusProvider.getInstance().post(new SendTasksEvent(new Tasks()));
        assertSame(shown, rv.getAdapter());
        // Resumed before the back tap, which must open HomeActivity.
        c.resume();

        clickAndFollow(c.get(), c.get().findViewById(R.id.tv_back), HomeActivity.class);
    }

    @Test
    public void plainScreensShowTheirLayoutsAndHandleTheirControls() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The layout set as content is the only child of the content frame.
        assertEquals(1, ((ViewGroup) main.findViewById(android.R.id.content)).getChildCount());

        VerificationCodeActivity verify = Robolectric.buildActivity(VerificationCodeActivity.class).setup().get();
        assertEquals("تأكيد الرقم", ((TextView) verify.findViewById(R.id.tv_abar_title)).getText().toString());
        // Confirm neither starts a screen nor finishes this one, while back finishes it.
        verify.findViewById(R.id.bt_confirm).performClick();
        assertNull(shadowOf(verify).getNextStartedActivity());
        assertFalse(verify.isFinishing());
        verify.findViewById(R.id.iv_back).performClick();
        assertTrue(verify.isFinishing());

        PasswordActivity pass = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        assertEquals("كلمة المرور", ((TextView) pass.findViewById(R.id.tv_actionbar_title)).getText().toString());

        RestorePasswordActivity restore = Robolectric.buildActivity(RestorePasswordActivity.class).setup().get();
        expectStarts(restore, R.id.tv_signin, SignInActivity.class);
        expectStarts(restore, R.id.tv_signup, SignUpActivity.class);
        // The restore button shows a custom toast whose text sits in mInfoTextView and leaves the
        // screen open.
        restore.findViewById(R.id.bt_restore_password).performClick();
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("حدثت مشكلة يرجي الرجوع للادارة تليفونيا",
                ((TextView) toast.getView().findViewById(R.id.mInfoTextView)).getText().toString());
        assertFalse(restore.isFinishing());
        restore.findViewById(R.id.tv_back).performClick();
        assertTrue(restore.isFinishing());
    }

    @Test
    public void offerSearchAndNewItemShowWhatTheirCallersSend() {
        Activity offer = Robolectric.buildActivity(OfferActivity.class).setup().get();
        assertEquals("لا توجد عروض حاليا", ((TextView) offer.findViewById(R.id.tv_offer)).getText().toString());

        // the lessons screen's search drawer; its menu hides the control-panel items as the other screens do
        ProductActivity lessons = LessonsTest.lessons("11");
        Menu menu = ((NavigationView) lessons.findViewById(R.id.nav_view)).getMenu();
        // Both control-panel items are hidden; the single assertFalse fails if either one is
        // visible.
        assertFalse(menu.findItem(R.id.nav_control_panel).isVisible() || menu.findItem(R.id.nav_new_item).isVisible());
        lessons.findViewById(R.id.iv_drawer_search).performClick();
        // Once frames has run on the activity, the search drawer reports open.
        frames(lessons);
        assertTrue(((DrawerLayout) lessons.findViewById(R.id.drawer_layout)).isDrawerOpen(lessons.findViewById(R.id.nav_view_search)));
        View drawer = ((NavigationView) lessons.findViewById(R.id.nav_view_search)).getHeaderView(0);
        // Tapping search before choosing a section starts nothing.
        drawer.findViewById(R.id.tv_search_titlte).performClick();
        assertNull(shadowOf(lessons).getNextStartedActivity());
        // After the section button is chosen, the typed keyword, phone and ledger fields are shown
        // one per line on SearchActivity, followed by the section key chialcha.
        drawer.findViewById(R.id.btn_chalihat).performClick();
        String[] typed = {"شاليه", "0100", "77"};
        int[] fields = {R.id.et_keyword, R.id.et_phone, R.id.et_ledger};
        for (int k = 0; k < 3; k++) ((EditText) drawer.findViewById(fields[k])).setText(typed[k]);
        drawer.findViewById(R.id.tv_search_titlte).performClick();
        String text = text(follow(lessons, SearchActivity.class), R.id.tv_search);
        assertEquals("كلمة البحث: شاليه\nالهاتف: 0100\nالسجل: 77\nالقسم: chialcha", text);

        Context app = RuntimeEnvironment.getApplication();

        // NewItemActivity shows its category_type extra after the section label.
        Intent item = new Intent(app, NewItemActivity.class).putExtra("category_type", "all");
        assertEquals("القسم: all", ((TextView) Robolectric.buildActivity(NewItemActivity.class, item).setup().get()
                .findViewById(R.id.tv_category)).getText().toString());
    }

    /**
     * Keeps the last reply of each event type. Otto dispatches to the on overload whose parameter
     * type matches the posted event, and AtomicReference carries the value to the test thread that
     * awaits it.
     */
    public static class Replies {
        final AtomicReference<SendLoginEvent> login = new AtomicReference<>();
        final AtomicReference<SendUserEvent> user = new AtomicReference<>();
        final AtomicReference<SendCategoryMoreChoiceEvent> cats = new AtomicReference<>();
        @Subscribe public void on(SendLoginEvent e) { login.set(e); }
        @Subscribe public void on(SendUserEvent e) { user.set(e); }
        @Subscribe public void on(SendCategoryMoreChoiceEvent e) { cats.set(e); }
    }

    @Test
    public void dormantBusPathsAnswerFromTheServer() {
        Bus bus = OttoBusProvider.getInstance();
        Replies r = new Replies();
        // The bus is a shared singleton, so the finally block unregisters even when an assertion
        // fails.
        bus.register(r);
        try {
            // Each request event is answered by a matching Send event carrying the server's data
            // for the given credentials.
            bus.post(new GetLogInEvent("sara@example.com", "secret1"));
            await(() -> r.login.get() != null);
            assertEquals("1", r.login.get().getUser().getUserId());
            assertEquals("سارة", r.login.get().getUser().getUserName());

            // The sign-up request passes name, email, password, phone, then the fields "0",
            // "Android" and "fcm", with null last.
            bus.post(new GetUserEvent("سارة", "sara@example.com", "secret1", "01000000001", "0", "Android", "fcm", null));
            await(() -> r.user.get() != null);
            assertEquals("1", r.user.get().getUSer().getId());
            assertEquals("01000000001", r.user.get().getUSer().getPhone());

            bus.post(new GetCategoryMoreChoiceEvent());
            await(() -> r.cats.get() != null);
            assertEquals("الحروف العربية", r.cats.get().getCategories().getResult().get(0).getCatTitle());
        } finally {
            bus.unregister(r);
        }
    }

    private static NetworkInfo network(int type, String typeName, String subtypeName) {
        // ShadowNetworkInfo.newInstance takes no type or subtype names, so those private fields
        // are set by reflection.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        ReflectionHelpers.setField(info, "mSubtypeName", subtypeName);
        return info;
    }

    @Test
    public void networkStateAndUserAgentAnswer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The permission is granted before NetworkState queries the connectivity manager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // On Wi-Fi the type name is reported, on mobile the subtype ("LTE"), and with no active
        // network an empty string.
        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, "WIFI", ""));
        assertEquals("WIFI", new NetworkState(app).getTypeName());
        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, "MOBILE", "LTE"));
        assertEquals("LTE", new NetworkState(app).getTypeName());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("", new NetworkState(app).getTypeName());

        AtomicReference<String> agent = new AtomicReference<>();
        // The agent is loaded on a background thread first and then again on the test thread, and
        // both calls must return the same string.
        Thread t = new Thread(() -> agent.set(UserAgent.Companion.loadUserAgent(app)));
        t.start();
        await(() -> agent.get() != null);
        assertEquals(agent.get(), UserAgent.Companion.loadUserAgent(app));
    }
}
