package net.valviria.AtfalZaman1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import net.valviria.AtfalZaman1.RxRetrofitOkOtto.OttoBusProvider;
import net.valviria.AtfalZaman1.cach.SharedUser;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/** Runs each test against a fresh stand-in server that the app's hosts reach through the JVM's http proxy setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;
    private HttpServer failing;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void stopServer() {
        server.stop();
        if (failing != null) failing.stop(0);
        // The app's bus is static: drop this test's managers and presenters, so later tests get only their own.
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(OttoBusProvider.getInstance(), "handlersByType")).clear();
    }

    /** Keeps the stand-in server's own user (stubs/data/stub-data.json) as signed in, as sign-in does. */
    public static void signIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences(SharedUser.shared_pref_NAME, 0).edit()
                .putString(SharedUser.sharedID, "1").putString(SharedUser.sharedUserToken, "tok-sara-1")
                .putString(SharedUser.sharedDNAME, "سارة").putString(SharedUser.sharedEMAIL, "sara@example.com")
                .putString(SharedUser.sharedPHONE, "01000000001").putString(SharedUser.sharedScore, "120")
                .putString(SharedUser.sharedDiscount, "0").commit();
    }

    /** From now on no request reaches a server: each fails with no response, as with no network. */
    protected void networkDown() {
        server.stop();
    }

    /** From now on every request is answered with this status and body, as a failing server would (an HTML page, say). */
    protected void answerAllWith(int status, String body) throws IOException {
        server.stop();
        failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", x -> {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(status, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        failing.start();
        System.setProperty("http.proxyPort", String.valueOf(failing.getAddress().getPort()));
    }

    /** Lets the main looper run until the condition holds: the server's answers arrive on other threads. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** As await, with the clock moving: Picasso hands its results over in batches a moment apart. */
    public static void awaitTimed(BooleanSupplier condition) {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Waits until no request of the app's is still in flight and its answer has been handed to the screen. */
    public static void quiet() {
        long end = System.currentTimeMillis() + 10000;
        for (int calm = 0; calm < 3; ) {
            await(() -> true);
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // Retrofit names its worker thread after the call while it runs, and "Retrofit-Idle" between calls.
            boolean busy = Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(t -> t.getName().startsWith("Retrofit-") && !t.getName().equals("Retrofit-Idle"));
            calm = busy ? 0 : calm + 1;
        }
        await(() -> true);
    }

    /** Drawer slides advance in draw passes, which Robolectric does not make by itself. */
    public static void frames(Activity a) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            a.getWindow().getDecorView().draw(canvas);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest toast's text: the app's own toasts carry it in a custom view. */
    public static String toast() {
        idle();
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        TextView v = t.getView() == null ? null : (TextView) t.getView().findViewById(R.id.mInfoTextView);
        return v != null ? v.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The text of a TextView in an activity, a dialog or a view. */
    public static String text(Object holder, int id) {
        View v = holder instanceof Activity ? ((Activity) holder).findViewById(id)
                : holder instanceof Dialog ? ((Dialog) holder).findViewById(id) : ((View) holder).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** The intent of the screen that from has started, checked to be the expected one. */
    public static Intent next(Activity from, Class<?> expected) {
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** Starts the activity of the intent, checked to be the expected one, as Android would. */
    public static <T extends Activity> T follow(Intent next, Class<T> expected) {
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Starts the activity that from has started, checked to be the expected one. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return follow(next(from, expected), expected);
    }

    /** Clicks the view and starts the activity that the click started. */
    public static <T extends Activity> T clickAndFollow(Activity from, View view, Class<T> expected) {
        view.performClick();
        return follow(from, expected);
    }

    public static void expectStarts(Activity from, int control, Class<?> target) {
        from.findViewById(control).performClick();
        next(from, target);
    }
}
