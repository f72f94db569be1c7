/*
 * Drives the app rather than asserting on it. It launches the launcher activity, replays a list of
 * taps, switches to each activity a tap starts, then renders the final screen to a PNG. The native
 * graphics mode makes drawing produce real pixels. settle alternates real sleeps with advancing
 * the main looper's clock, so work on other threads and delayed animations both finish before the
 * picture is taken.
 */
package net.valviria.AtfalZaman1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start (README): launches the manifest's launcher activity through Ma3allemApp, with the
 * stand-in server, taps the views named in -Dtaps (id names, comma-separated; "next" turns the
 * pager to its next page), following each
 * activity a tap starts, and writes the last screen to -Dscreen (default target/screen.png).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = start(launch);
        // An unset property splits to a single empty entry, and trailing commas give empty entries
        // too; both are skipped below.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) continue;
            if (tap.equals("next")) {
                // The first ViewPager found under the window is the one turned. A screen with none
                // makes pager return null and the next line fail.
                ViewPager pager = pager(screen.getWindow().getDecorView());
                // Without smooth scrolling, the page changes at once and the idle below settles
                // it.
                pager.setCurrentItem(pager.getCurrentItem() + 1, false);
                shadowOf(Looper.getMainLooper()).idle();
                continue;
            }
            // A name with no matching id resource gives identifier 0, which finds no view, so the
            // click then throws.
            View view = screen.findViewById(app.getResources().getIdentifier(tap, "id", app.getPackageName()));
            view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Only the first activity the tap started is followed. The previous screen is left as
            // it was, without being paused or destroyed.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) screen = start(next);
            settle();
        }
        settle();
        View root = screen.getWindow().getDecorView();
        // The window is measured and laid out at a fixed 480 by 800 so the picture does not depend
        // on the emulated display's size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The output file's folder must already exist. try-with-resources closes the stream even
        // if compress fails.
        try (FileOutputStream out = new FileOutputStream(System.getProperty("screen", "target/screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen of " + screen.getClass().getSimpleName() + " written");
    }

    /** Lets the server's answers and images arrive, and their fade-in end. */
    private static void settle() throws InterruptedException {
        // Ten rounds of 200 ms give two seconds of real time for other threads and two seconds of
        // looper time for delayed posts.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /**
     * A depth-first search in child order that returns the first ViewPager reached, or null if
     * there is none.
     */
    private static ViewPager pager(View view) {
        if (view instanceof ViewPager) return (ViewPager) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager found = pager(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Each started activity is built fresh through the full lifecycle from its own intent,
        // which must name its component.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
