/*
 * Drives the information screens reached from the categories drawer against the stub server that
 * AppTestBase starts. Covered are the news list, the contact form, the about, rate, share and
 * control panel items, and the language switch. Each test builds a fresh CategoriesActivity and
 * opens items with LessonsTest's pick. It waits on lists with list and row, then checks both what
 * the screens show and what the server's store received. Tests start signed out unless they call
 * signIn, and several also cover refusals and server failures.
 */
package net.valviria.AtfalZaman1;

import static net.valviria.AtfalZaman1.LessonsTest.awaitTimed;
import static net.valviria.AtfalZaman1.LessonsTest.list;
import static net.valviria.AtfalZaman1.LessonsTest.pick;
import static net.valviria.AtfalZaman1.LessonsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.valviria.AtfalZaman1.view.activities.AboutActivity;
import net.valviria.AtfalZaman1.view.activities.CategoriesActivity;
import net.valviria.AtfalZaman1.view.activities.ContactUsActivity;
import net.valviria.AtfalZaman1.view.activities.ControlPanelActivity;
import net.valviria.AtfalZaman1.view.activities.HomeActivity;
import net.valviria.AtfalZaman1.view.activities.NewsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class InfoTest extends AppTestBase {

    /**
     * setup() runs create, start and resume, so each call gives a new screen that reads the saved
     * language afresh; the language test depends on this to see a choice take effect.
     */
    static CategoriesActivity categories() {
        return Robolectric.buildActivity(CategoriesActivity.class).setup().get();
    }

    @Test
    public void newsListsTheServersItemsWithAndWithoutImage() {
        // pick returns the intent the drawer item started, and follow checks that it targets
        // NewsActivity before starting it; list then waits, with the clock moving, until the
        // adapter holds exactly 2 rows.
        NewsActivity news = follow(pick(categories(), R.id.nav_news), NewsActivity.class);
        RecyclerView rv = list(news, R.id.rv_news, 2);
        View first = row(rv, 0);
        assertEquals("دروس جديدة", text(first, R.id.textView4));
        // Images arrive through Picasso on other threads, so only a timed wait sees the first
        // item's drawable; the second item has no image, so its drawable is still null.
        awaitTimed(() -> ((ImageView) first.findViewById(R.id.news_image)).getDrawable() != null);
        View second = row(rv, 1);
        assertEquals("مسابقة النقاط", text(second, R.id.textView4));
        assertEquals("اجمع النقاط واحصل على خصم", text(second, R.id.description_textView));
        assertNull(((ImageView) second.findViewById(R.id.news_image)).getDrawable());
    }

    /**
     * Values map in order to first name, last name, email, phone and message; fewer than five
     * values throws ArrayIndexOutOfBoundsException, and extra ones are ignored.
     */
    static void fill(Activity a, String... values) {
        int[] ids = {R.id.fname, R.id.lname, R.id.email, R.id.phone, R.id.message};
        for (int i = 0; i < ids.length; i++) ((EditText) a.findViewById(ids[i])).setText(values[i]);
    }

    @Test
    public void contactUsRefusesAnEmptyFieldThenSends() {
        ContactUsActivity contact = follow(pick(categories(), R.id.nav_contact_us), ContactUsActivity.class);
        // The phone is left empty, so the form is refused on the spot; the refusal is read as
        // plain toast text, while toast() is used for answers shown in the app's custom toast
        // view.
        fill(contact, "سارة", "علي", "sara@example.com", "", "أريد دروسا أكثر");
        contact.findViewById(R.id.tv_send).performClick();
        assertEquals("برجاء إكمال البيانات", ShadowToast.getTextOfLatestToast());

        fill(contact, "سارة", "علي", "sara@example.com", "01000000001", "أريد دروسا أكثر");
        contact.findViewById(R.id.tv_send).performClick();
        // The send is answered on another thread; success both shows a toast and starts
        // HomeActivity, so a started activity marks the answer's arrival.
        await(() -> shadowOf(contact).peekNextStartedActivity() != null);
        assertEquals("تم الارسال بنجاح,انتظرالرد!", toast());
        follow(shadowOf(contact).getNextStartedActivity(), HomeActivity.class);
        // The store holds what the server accepted; first and last name arrive joined by one
        // space.
        JsonObject m = server.store().messages.get(0);
        assertEquals("سارة علي", m.get("name").getAsString());
        assertEquals("01000000001", m.get("phone").getAsString());
        assertEquals("أريد دروسا أكثر", m.get("message").getAsString());
    }

    @Test
    public void aboutRateShareAndControlPanelSendTheirIntents() {
        CategoriesActivity cats = categories();
        follow(pick(cats, R.id.nav_about), AboutActivity.class);

        // With activity checking off, the market intent is recorded even though no installed app
        // handles it; the last test turns checking on to reach the web fallback.
        Intent rate = pick(cats, R.id.nav_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=net.valviria.AtfalZaman1", rate.getDataString());

        Intent share = pick(cats, R.id.nav_share);
        // Share wraps the real ACTION_SEND intent in a chooser, so the inner intent is read from
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("تطبيق حضانة أبلة فضيلة\nhttps://www.app-store.example/baby", send.getStringExtra(Intent.EXTRA_TEXT));

        // The saved user must exist before the tap, because the control panel item checks it then;
        // signed out, it shows a dialog instead, as the last test checks.
        signIn();
        ControlPanelActivity panel = follow(pick(cats, R.id.nav_control_panel_consultant), ControlPanelActivity.class);
        panel.findViewById(R.id.control_panel).performClick();
        Intent page = shadowOf(panel).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://www.control-site.example/cp/index", page.getDataString());
    }

    /**
     * The language of the first locale in the activity's resource configuration.
     */
    static String lang(Activity a) {
        return a.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    @Test
    public void languageChoiceIsKeptAndAppliedToWrappedScreens() {
        CategoriesActivity cats = categories();
        // With no saved choice the screen is English, so the first toggle switches to Arabic.
        assertEquals("en", lang(cats));
        pick(cats, R.id.nav_lang); // an English screen offers Arabic
        // The choice is kept in the "lang" preferences under the key "lang"; only screens created
        // afterwards apply it, hence a new categories() rather than reusing cats.
        assertEquals("ar", cats.getSharedPreferences("lang", 0).getString("lang", null));
        CategoriesActivity arabic = categories();
        assertEquals("ar", lang(arabic));
        // A screen started from the Arabic one also reports "ar", so the saved choice reaches
        // screens wrapped after it.
        assertEquals("ar", lang(follow(pick(arabic, R.id.nav_news), NewsActivity.class)));

        pick(arabic, R.id.nav_lang); // and an Arabic one English
        assertEquals("en", lang(categories()));
    }

    @Test
    public void infoRulesAndErrorPaths() {
        // A complete, valid form; each loop turn blanks one field of a clone, so form itself stays
        // whole.
        String[] form = {"سارة", "علي", "sara@example.com", "01000000001", "أريد دروسا أكثر"};
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        for (int i = 0; i < form.length; i++) { // each field is required
            String[] missing = form.clone();
            missing[i] = "";
            fill(contact, missing);
            contact.findViewById(R.id.tv_send).performClick();
            assertEquals("برجاء إكمال البيانات", ShadowToast.getTextOfLatestToast());
        }
        form[4] = "   "; // only the server sees that this message is blank
        fill(contact, form);
        contact.findViewById(R.id.tv_send).performClick();
        // The empty-field refusals above were plain toasts, so waiting for a toast with a custom
        // view waits for the server's error answer, not a stale toast.
        await(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null);
        assertEquals("حدث خطأ, حاول في وقت اخر!", toast());
        assertNull(shadowOf(contact).getNextStartedActivity());
        // A refused message neither starts a screen nor lands in the store.
        assertTrue(server.store().messages.isEmpty());

        // The news list is emptied before the screen is built, so its first load gets no items;
        // the list is then hidden and the message shown.
        server.store().data.add("news", new JsonArray());
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView rv = list(news, R.id.rv_news, 0);
        assertEquals(View.INVISIBLE, rv.getVisibility());
        assertEquals(View.VISIBLE, news.findViewById(R.id.tv_msg).getVisibility());

        CategoriesActivity cats = categories(); // no store app: rating opens the store's web page
        shadowOf(cats.getApplication()).checkActivities(true);
        // Only this web intent is registered with a browser, so with checking on, the market
        // intent fails to resolve and the app's fallback is the one recorded.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=net.valviria.AtfalZaman1"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(cats.getPackageManager()).addResolveInfoForIntent(web, browser);
        assertEquals(web.getDataString(), pick(cats, R.id.nav_rate).getDataString());
        // Checking is switched off again so the sign-in check below starts from the default
        // behaviour.
        shadowOf(cats.getApplication()).checkActivities(false);

        // pick returns null because no activity was started.
        assertNull(pick(cats, R.id.nav_control_panel_consultant)); // signed out: asked to sign in first
        assertEquals("يجب تسجيل الدخول أولا", text(LessonsTest.dialog(), android.R.id.message));
    }
}
