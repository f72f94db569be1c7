/*
 * Tests the lesson screens and the two media players. One path runs from categories through
 * sub-categories to the paged lesson list, whose rows each open their own kind of lesson as a
 * dialog, an activity or a toast. The story screen and the lantern panel are opened from drawers.
 * Its static helpers are shared with InfoTest: list waits until an adapter holds an exact row
 * count, row binds and returns a row, pick fires a drawer item and dialog gives the latest
 * dialog's view. Playback runs on ShadowMediaPlayer, which is given each file's length before the
 * screens open. Private fields of the app are read by name through ReflectionHelpers.
 */
package net.valviria.AtfalZaman1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.gson.JsonElement;

import net.valviria.AtfalZaman1.view.activities.AblaFadeelaActivity;
import net.valviria.AtfalZaman1.view.activities.CategoriesActivity;
import net.valviria.AtfalZaman1.view.activities.FanosActivity;
import net.valviria.AtfalZaman1.view.activities.HomeActivity;
import net.valviria.AtfalZaman1.view.activities.MainPanelActivity;
import net.valviria.AtfalZaman1.view.activities.ProductActivity;
import net.valviria.AtfalZaman1.view.activities.SubCategoriesActivity;
import net.valviria.AtfalZaman1.view.activities.YouTubePlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class LessonsTest extends AppTestBase {

    /**
     * Waits with the clock moving until the adapter is attached and holds exactly rows items; any
     * other count fails after the ten second limit of await.
     */
    static RecyclerView list(Activity a, int id, int rows) {
        final RecyclerView rv = (RecyclerView) a.findViewById(id);
        awaitTimed(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
        return rv;
    }

    /** The row at pos as the list shows it, scrolled into view. */
    static View row(RecyclerView rv, int pos) {
        // scrollToPosition only asks for a layout; idling the looper lets that layout bind the
        // holder, since findViewHolderForAdapterPosition returns null for a row that is not laid
        // out, and .itemView would then throw.
        rv.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static List<String> titles(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        // The last adapter item is not read as a lesson: 13 rows give titles for rows 0 to 11,
        // matching the 12 server titles compared in the first test.
        for (int i = 0; i < rv.getAdapter().getItemCount() - 1; i++) out.add(text(row(rv, i), id));
        return out;
    }

    /**
     * Reads the expected titles straight from the store, so the assertions follow the server's
     * data rather than copied strings.
     */
    List<String> serverTitles(String subId) {
        List<String> out = new ArrayList<>();
        for (JsonElement l : server.store().data.getAsJsonObject("lessons").getAsJsonArray(subId))
            out.add(l.getAsJsonObject().get("title").getAsString());
        return out;
    }

    /**
     * Builds the lesson screen with the extras a sub-category tap would send; the title extra does
     * not vary.
     */
    static ProductActivity lessons(String subId) {
        Intent i = new Intent().putExtra("sub_cat_id", subId).putExtra("sub_cat_title", "حروف الهجاء");
        return Robolectric.buildActivity(ProductActivity.class, i).setup().get();
    }

    @Test
    public void browseCategoriesOpenOneThenASubCategory() {
        CategoriesActivity cats = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        // The server lists four categories; rows 0 and 2 are checked by name.
        RecyclerView rv = list(cats, R.id.rv_categories, 4);
        View first = row(rv, 0);
        assertEquals("الحروف العربية", text(first, R.id.tv_name_fra));
        assertEquals("الأناشيد", text(row(rv, 2), R.id.tv_name_fra));
        final ImageView img = (ImageView) first.findViewById(R.id.iv_image_fra);
        awaitTimed(() -> img.getDrawable() != null);

        // Tapping a category's image opens its sub-categories.
        SubCategoriesActivity subs = clickAndFollow(cats, img, SubCategoriesActivity.class);
        RecyclerView srv = list(subs, R.id.rv_sub_categories, 3);
        assertEquals("حروف الهجاء", text(row(srv, 0), R.id.tv_name));
        assertEquals("قصص الحروف", text(row(srv, 1), R.id.tv_name));

        ProductActivity lessons = clickAndFollow(subs, row(srv, 0).findViewById(R.id.iv_image), ProductActivity.class);
        // The first page shows 12 lessons plus one further adapter item, so 13 rows.
        RecyclerView prv = list(lessons, R.id.rv_allproducts, 13);
        assertEquals(serverTitles("11").subList(0, 12), titles(prv, R.id.tv_name));

        // offline, the categories screen asks the user to connect
        shadowOf((ConnectivityManager) cats.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Network info is removed before a new screen is built; the toast comes from its start-up,
        // so no wait is needed.
        Robolectric.buildActivity(CategoriesActivity.class).setup();
        assertEquals("برجاء الاتصال بالانترنت", toast());
    }

    @Test
    public void lessonsLoadPageByPageAsTheListScrollsToItsEnd() {
        ProductActivity act = lessons("11");
        RecyclerView rv = list(act, R.id.rv_allproducts, 13);
        // The first scroll to the end loads the next page, giving 15 rows; the second must add
        // none, so a finished list is not loaded again or duplicated. quiet() waits until any
        // request a scroll set off has been answered before the count is checked.
        for (int rows : new int[]{15, 15}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            rv.scrollBy(0, 100000);
            quiet();
            rv = list(act, R.id.rv_allproducts, rows);
        }
        assertEquals(serverTitles("11"), titles(rv, R.id.tv_name));
    }

    @Test
    public void openALessonOfEachKind() {
        // Gives the audio file a 1000 ms length, which is why the seek bar's maximum is 1000
        // below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://lessons.example/files/taa.wav"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ProductActivity act = lessons("11");
        RecyclerView rv = list(act, R.id.rv_allproducts, 13);

        // Rows 0 to 5 hold one lesson of each kind: text, PDF, audio, video, game and one with no
        // handler.
        row(rv, 0).findViewById(R.id.iv_image).performClick();
        assertEquals("الألف أول الحروف: أسد، أرنب.", text(dialog(), R.id.tvRegInfo));

        row(rv, 1).findViewById(R.id.iv_image).performClick();
        // The PDF opens through the Google Docs viewer, with the file's URL passed as its url
        // parameter.
        assertEquals("https://docs.google.com/gview?embedded=true&url=http://lessons.example/files/baa.pdf",
                shadowOf((WebView) dialog().findViewById(R.id.web)).getLastLoadedUrl());

        row(rv, 2).findViewById(R.id.iv_image).performClick();
        Dialog audio = ShadowDialog.getLatestDialog();
        assertEquals("نطق التاء", text(audio.getWindow().getDecorView(), R.id.tv_audio_title));
        // The player belongs to the audio dialog, not the activity, so it is read from the dialog.
        MediaPlayer player = ReflectionHelpers.getField(audio, "mediaPlayer");
        // Playback starts only after the file is prepared, so the test waits with the clock
        // moving.
        awaitTimed(player::isPlaying);
        SeekBar bar = (SeekBar) audio.findViewById(R.id.sb_audio);
        assertEquals(1000, bar.getMax());
        // The seek bar is moved by a timer on the main looper; 300 ms of clock lets it move past
        // zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(bar.getProgress() > 0);
        audio.dismiss();

        YouTubePlayerActivity video = clickAndFollow(act, row(rv, 3).findViewById(R.id.iv_image), YouTubePlayerActivity.class);
        assertEquals("فيديو الثاء", text(video.getWindow().getDecorView(), R.id.tv_title));
        // The cued video id is read from the player held by the YouTube view.
        YouTubePlayer yt = ReflectionHelpers.getField(video.findViewById(R.id.youtube_view), "player");
        assertEquals("2zNSgSzhBfM", yt.getCuedVideoId());

        row(rv, 4).findViewById(R.id.iv_image).performClick();
        assertEquals("لعبة الجيم", text(dialog(), R.id.tv_title));
        assertEquals("http://lessons.example/files/jeem.html", shadowOf((WebView) dialog().findViewById(R.id.web)).getLastLoadedUrl());

        row(rv, 5).findViewById(R.id.iv_image).performClick();
        // The sixth kind has no screen of its own and only shows a toast.
        assertEquals("غير متوفر!", toast());
    }

    /**
     * Throws a NullPointerException if no dialog has been shown yet.
     */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Picks a drawer item as a tap on it does. */
    static Intent pick(Activity a, int item) {
        ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // Runs the drawer's posted work before reading the started intent; this returns null when
        // the item started nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void ablaFadeelaButtonsEachPlayTheirOwnStory() throws Exception {
        // Asset stories share one file descriptor, so each is named by its start offset in the
        // package; every source is given a 5000 ms length.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AblaFadeelaActivity abla = follow(pick(home, R.id.nav_abla), AblaFadeelaActivity.class);
        MediaPlayer player = ReflectionHelpers.getField(abla, "mediaPlayer");
        SeekBar bar = (SeekBar) abla.findViewById(R.id.seekbar);
        for (int n = 1; n <= 30; n++) {
            // Story n sits on the button with id ring(2n): n = 3 taps ring6 and should load 3.amr.
            abla.findViewById(abla.getResources().getIdentifier("ring" + 2 * n, "id", abla.getPackageName())).performClick();
            try (AssetFileDescriptor story = abla.getAssets().openFd(n + ".amr")) {
                // The player's source must match n.amr's offset, so each tap replaces the previous
                // story with its own.
                assertEquals(DataSource.toDataSource("asset@" + story.getStartOffset()), shadowOf(player).getDataSource());
            }
            assertTrue(player.isPlaying());
        }
        assertEquals(5000, bar.getMax());
        // After 2100 ms of clock the bar is past 1000 ms and within 1000 ms of the player's
        // position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(bar.getProgress() > 1000);
        assertEquals(player.getCurrentPosition(), bar.getProgress(), 1000);
    }

    @Test
    public void mainPanelButtonsOpenTheirLantern() {
        CategoriesActivity cats = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        MainPanelActivity panel = follow(pick(cats, R.id.nav_main_panel), MainPanelActivity.class);
        for (int n = 1; n <= 8; n++) {
            // Buttons f1bt to f8bt each open FanosActivity with their own number; follow consumes
            // each started intent, so each turn sees only its own.
            View button = panel.findViewById(panel.getResources().getIdentifier("f" + n + "bt", "id", panel.getPackageName()));
            FanosActivity fanos = clickAndFollow(panel, button, FanosActivity.class);
            assertEquals("فانوس " + n, text(fanos.getWindow().getDecorView(), R.id.tv_fanos));
        }
    }

    @Test
    public void lessonKindRulesAndTheAudioPlayer() {
        // Lesson 6 of sub-category 11 is given kind "5" in the store before the screen loads it.
        server.store().data.getAsJsonObject("lessons").getAsJsonArray("11").get(6).getAsJsonObject().addProperty("available", "5");
        // Loading taa.wav throws, so the audio dialog of row 2 ends up with no prepared player.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://lessons.example/files/taa.wav"), new IOException("no such file"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://lessons.example/files/thal.wav"), new ShadowMediaPlayer.MediaInfo(4000, 0));

        ProductActivity act = lessons("11");
        RecyclerView rv = list(act, R.id.rv_allproducts, 13);
        row(rv, 2).findViewById(R.id.iv_image).performClick(); // its file can't be had: the button does nothing
        Dialog broken = ShadowDialog.getLatestDialog();
        // 300 ms of clock lets the failed load run its course before play is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        broken.findViewById(R.id.bt_audio_play).performClick();
        MediaPlayer none = ReflectionHelpers.getField(broken, "mediaPlayer");
        assertFalse(none.isPlaying());
        broken.dismiss();

        // Loads the second page before rows 6 and 8 are tapped.
        rv.scrollBy(0, 100000);
        rv = list(act, R.id.rv_allproducts, 15);
        Dialog before = ShadowDialog.getLatestDialog();
        row(rv, 6).findViewById(R.id.iv_image).performClick();
        // Kind "5" matches no handler: no new dialog, no started screen and no toast.
        assertEquals(before, ShadowDialog.getLatestDialog()); // kind "5" opens nothing
        assertNull(shadowOf(act).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());

        // Row 8 plays the 4000 ms file registered above.
        row(rv, 8).findViewById(R.id.iv_image).performClick();
        Dialog audio = ShadowDialog.getLatestDialog();
        MediaPlayer player = ReflectionHelpers.getField(audio, "mediaPlayer");
        awaitTimed(player::isPlaying);
        audio.findViewById(R.id.bt_audio_play).performClick();
        assertFalse(player.isPlaying());
        audio.findViewById(R.id.bt_audio_play).performClick();
        assertTrue(player.isPlaying());
        // Calling the listener directly, with fromUser true, asks the player to seek to 3000 ms.
        shadowOf((SeekBar) audio.findViewById(R.id.sb_audio)).getOnSeekBarChangeListener().onProgressChanged(null, 3000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3000, player.getCurrentPosition(), 100);
        audio.dismiss();
        // Dismissing the dialog releases its player, leaving it in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void storyPlayerPausesResumesAndSeeks() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        AblaFadeelaActivity abla = Robolectric.buildActivity(AblaFadeelaActivity.class).setup().get();
        MediaPlayer player = ReflectionHelpers.getField(abla, "mediaPlayer");
        // ring10 loads story 5; startplay then toggles between pause and play.
        abla.findViewById(R.id.ring10).performClick();
        abla.findViewById(R.id.startplay).performClick();
        assertFalse(player.isPlaying());
        abla.findViewById(R.id.startplay).performClick();
        assertTrue(player.isPlaying());
        SeekBar bar = (SeekBar) abla.findViewById(R.id.seekbar);
        // A seek to 4000 ms in a 5000 ms story; 2000 ms later the story has looped to about 1000
        // ms, so the bar reads under 2000.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 4000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4000, player.getCurrentPosition(), 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000)); // looping: past the end it starts over
        assertTrue(player.isPlaying());
        assertTrue(bar.getProgress() < 2000);
    }

    @Test
    public void leavingTheStoriesReleasesThePlayerAndStopsTheSeekBar() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        ActivityController<AblaFadeelaActivity> screen = Robolectric.buildActivity(AblaFadeelaActivity.class).setup();
        AblaFadeelaActivity abla = screen.get();
        MediaPlayer player = ReflectionHelpers.getField(abla, "mediaPlayer");
        abla.findViewById(R.id.ring10).performClick();
        abla.onBackPressed();
        abla.onBackPressed();
        // After destroy the player is released and the seekHandler holds no pending run callback,
        // so the bar stops updating.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        Handler seek = ReflectionHelpers.getField(abla, "seekHandler");
        assertFalse(seek.hasCallbacks(ReflectionHelpers.getField(abla, "run")));
    }
}
