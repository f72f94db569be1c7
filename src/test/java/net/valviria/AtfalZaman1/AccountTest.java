/*
 * Drives the account screens under Robolectric, from the welcome pager through sign-up, sign-in,
 * profile editing, points, sign-out and the refusal messages. Each test checks both what the
 * screens show and what lands in the server store and the SharedUser preferences. Small helpers
 * open the welcome pager, tap views, type into fields, answer the latest AlertDialog and read
 * navigation-header views, so each test reads as a user's steps. Tests that need a signed-in user
 * call signIn() first, and checks that depend on a server reply wait with await rather than a
 * single idle().
 */
package net.valviria.AtfalZaman1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.valviria.AtfalZaman1.cach.CartSharedPreference;
import net.valviria.AtfalZaman1.cach.SharedUser;
import net.valviria.AtfalZaman1.view.activities.BookingActivity;
import net.valviria.AtfalZaman1.view.activities.CategoriesActivity;
import net.valviria.AtfalZaman1.view.activities.HomeActivity;
import net.valviria.AtfalZaman1.view.activities.MainPageActivity;
import net.valviria.AtfalZaman1.view.activities.PointsActivity;
import net.valviria.AtfalZaman1.view.activities.ProductActivity;
import net.valviria.AtfalZaman1.view.activities.ProfileActivity;
import net.valviria.AtfalZaman1.view.activities.RestorePasswordActivity;
import net.valviria.AtfalZaman1.view.activities.SignInActivity;
import net.valviria.AtfalZaman1.view.activities.SignUpActivity;
import net.valviria.AtfalZaman1.view.activities.SubCategoriesActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs (JOBS.md 1-6, 20-21), from the welcome pager against the stand-in server. */
public class AccountTest extends AppTestBase {

    /** The user answers the location request that sign-in and sign-up make with yes. */
    @Before
    public void allowLocation() {
        // Robolectric's shadow application records the grant, so the screens' permission checks
        // report it as already given and no prompt appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static SharedPreferences user() {
        // Read fresh on each call, so assertions see whatever the screens committed under the
        // SharedUser preference file.
        return RuntimeEnvironment.getApplication().getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE);
    }

    /** The welcome pager turned to its last page, as the user swipes to it. */
    private static MainPageActivity welcome() {
        // setup() takes the activity through create, start and resume, so the pager and its
        // three-page adapter exist before index 2, the last page with the sign-in, sign-up and
        // skip buttons, is selected.
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_welcome)).setCurrentItem(2, false);
        idle();
        return main;
    }

    private static <T extends Activity> T tap(Activity from, int id, Class<T> expected) {
        // Looks the view up on the starting screen and hands it to clickAndFollow with the class
        // of the screen it should open, returning that screen as T.
        return clickAndFollow(from, from.findViewById(id), expected);
    }

    /**
     * Sets the text directly, with no key events or input method involved.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void answer(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    /** Waits for the server's answer to start the next screen. */
    private static void awaitStarted(Activity from, Class<?> expected) {
        // peekNextStartedActivity leaves the intent queued, so the following
        // getNextStartedActivity can still take it and its class name shows which screen the reply
        // opened.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        assertEquals(expected.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private static TextView header(Activity a, int id) {
        // getHeaderView(0) is the drawer's first header, which holds the sign-in, sign-out,
        // profile and points entries these tests tap.
        return (TextView) ((NavigationView) a.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(id);
    }

    /**
     * Fills the five sign-up fields in order: name, email, phone, password and its confirmation.
     */
    private static void fillSignUp(SignUpActivity up, String name, String mail, String phone, String pw, String pw2) {
        type(up, R.id.etName, name);
        type(up, R.id.etEmail, mail);
        type(up, R.id.etPhone, phone);
        type(up, R.id.etPassword, pw);
        type(up, R.id.etConformPassword, pw2);
    }

    @Test
    public void signUpCreatesTheUserAndOpensCategories() {
        // After the positive answer to the agreement dialog the form opens CategoriesActivity, and
        // only then does the user exist in the store.
        SignUpActivity up = tap(welcome(), R.id.Bt_Register, SignUpActivity.class);
        fillSignUp(up, "سامي عبد الرحمن", "sami@example.com", "01123456789", "secret12", "secret12");
        up.findViewById(R.id.bt_signup).performClick();
        idle();
        answer(DialogInterface.BUTTON_POSITIVE);
        awaitStarted(up, CategoriesActivity.class);

        // The server assigns id and token, so they are read back from the stored user and compared
        // with what the app kept.
        JsonObject made = server.store().userByEmail("sami@example.com");
        assertEquals("سامي عبد الرحمن", made.get("name").getAsString());
        assertEquals("01123456789", made.get("phone").getAsString());
        assertEquals("secret12", made.get("password").getAsString());
        assertEquals(made.get("id").getAsString(), user().getString(SharedUser.sharedID, ""));
        assertEquals(made.get("token").getAsString(), user().getString(SharedUser.sharedUserToken, ""));
        assertEquals("01123456789", user().getString(SharedUser.sharedPHONE, ""));
    }

    @Test
    public void signInKeepsTheUserAndCartCountAndOpensCategories() {
        // Two cart lines for user 1 are added under the store's lock, so the cart count the app
        // keeps after sign-in should be 2.
        synchronized (server.store()) {
            server.store().carts.add(cartLine("1"));
            server.store().carts.add(cartLine("1"));
        }
        SignInActivity in = tap(welcome(), R.id.Bt_login, SignInActivity.class);
        type(in, R.id.ed_email, "sara@example.com");
        type(in, R.id.ed_password, "secret1");
        in.findViewById(R.id.bt_signin).performClick();
        awaitStarted(in, CategoriesActivity.class);

        // No log line may contain the typed password.
        for (ShadowLog.LogItem line : ShadowLog.getLogs()) assertFalse(line.msg, String.valueOf(line.msg).contains("secret1"));
        // The kept id, token, name, phone and score come from the seeded user with id 1, not from
        // the form.
        assertEquals("1", user().getString(SharedUser.sharedID, ""));
        assertEquals("tok-sara-1", user().getString(SharedUser.sharedUserToken, ""));
        assertEquals("سارة", user().getString(SharedUser.sharedDNAME, ""));
        assertEquals("01000000001", user().getString(SharedUser.sharedPHONE, ""));
        assertEquals("120", user().getString(SharedUser.sharedScore, ""));
        assertEquals("2", RuntimeEnvironment.getApplication().getSharedPreferences(CartSharedPreference.shared_pref_NAME, 0)
                .getString(CartSharedPreference.sharedCount, ""));

        // the booking form offers the kept phone
        Intent lodge = new Intent(RuntimeEnvironment.getApplication(), BookingActivity.class).putExtra("id", "1").putExtra("catid", "1");
        // A booking screen built afterwards must show the kept phone in the mobile field of the
        // dialog that tv_book opens.
        BookingActivity book = Robolectric.buildActivity(BookingActivity.class, lodge).setup().get();
        book.findViewById(R.id.tv_book).performClick();
        idle();
        assertEquals("01000000001", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_mobile)).getText().toString());
    }

    private static JsonObject cartLine(String userId) {
        JsonObject c = new JsonObject();
        // nanoTime keeps cart_id distinct between the two lines added in the same test.
        c.addProperty("cart_id", "c" + System.nanoTime());
        c.addProperty("user_id", userId);
        c.addProperty("product_id", "11");
        c.addProperty("product_name", "حروف الهجاء");
        c.addProperty("product_image", "");
        c.addProperty("unit_price", 30);
        c.addProperty("quantity", 1);
        return c;
    }

    @Test
    public void headerSignInWhileSignedOutOpensSignIn() {
        // Skipping from the welcome page stores no user, so both the categories header's login
        // entry and the lesson screen's tv_add entry lead to SignInActivity.
        CategoriesActivity cats = tap(welcome(), R.id.lin_skip, CategoriesActivity.class);
        clickAndFollow(cats, header(cats, R.id.tv_login_or_register), SignInActivity.class);

        Intent lessons = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra("sub_cat_id", "11");
        ProductActivity product = Robolectric.buildActivity(ProductActivity.class, lessons).setup().get();
        clickAndFollow(product, header(product, R.id.tv_add), SignInActivity.class);
    }

    @Test
    public void forgotPasswordShowsTheRestoreMessage() {
        SignInActivity in = tap(welcome(), R.id.Bt_login, SignInActivity.class);
        RestorePasswordActivity restore = tap(in, R.id.tv_forgot, RestorePasswordActivity.class);
        // The restore request is answered with the fixed error toast checked below.
        restore.findViewById(R.id.bt_restore_password).performClick();
        idle();
        assertEquals("حدثت مشكلة يرجي الرجوع للادارة تليفونيا", toast());
    }

    @Test
    public void editProfileIsFilledFromTheUserAndSavesOnTheServer() {
        signIn();
        Intent cat = new Intent(RuntimeEnvironment.getApplication(), SubCategoriesActivity.class).putExtra("cat_id", "1");
        // With a user signed in, the header's textSignOut entry is labelled as the profile entry
        // and opens ProfileActivity filled from the stored user.
        SubCategoriesActivity sub = Robolectric.buildActivity(SubCategoriesActivity.class, cat).setup().get();
        assertEquals("الملف الشخصي", header(sub, R.id.textSignOut).getText().toString());
        ProfileActivity profile = clickAndFollow(sub, header(sub, R.id.textSignOut), ProfileActivity.class);
        assertEquals("سارة", text(profile, R.id.nameField));
        assertEquals("sara@example.com", text(profile, R.id.emailField));
        assertEquals("01000000001", text(profile, R.id.ed_mobile));

        type(profile, R.id.nameField, "سارة محمود علي");
        type(profile, R.id.ed_mobile, "01099999999");
        type(profile, R.id.passwordField, "secret22");
        type(profile, R.id.confirmPasswordField, "secret22");
        profile.findViewById(R.id.bt_signup).performClick();
        idle();
        answer(DialogInterface.BUTTON_POSITIVE);
        // The kept name changing shows the server's reply has been written back; the phone changes
        // with it, while the email and token stay the same.
        await(() -> "سارة محمود علي".equals(user().getString(SharedUser.sharedDNAME, "")));

        JsonObject sara = server.store().userById("1");
        assertEquals("سارة محمود علي", sara.get("name").getAsString());
        assertEquals("01099999999", sara.get("phone").getAsString());
        assertEquals("secret22", sara.get("password").getAsString());
        assertEquals("sara@example.com", sara.get("email").getAsString());
        assertEquals("01099999999", user().getString(SharedUser.sharedPHONE, ""));
        assertEquals("tok-sara-1", user().getString(SharedUser.sharedUserToken, ""));
    }

    @Test
    public void pointsShowTheScoreAndConvertToADiscount() {
        signIn();
        // Emptying the kept score makes the points screen show 120 only once it has fetched the
        // score from the server.
        user().edit().putString(SharedUser.sharedScore, "").commit();
        CategoriesActivity cats = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        PointsActivity points = clickAndFollow(cats, header(cats, R.id.tvEmail), PointsActivity.class);
        await(() -> "120".equals(text(points, R.id.scoreText)));
        assertEquals("120", user().getString(SharedUser.sharedScore, ""));

        // Converting 120 points must leave a score of 0 and a discount of 12, on screen, in the
        // preferences and in the stored user alike.
        points.findViewById(R.id.bt_follow_up).performClick();
        idle();
        answer(DialogInterface.BUTTON_POSITIVE);
        await(() -> "0".equals(text(points, R.id.scoreText)));
        assertEquals("12", text(points, R.id.discountText));
        assertEquals("12", user().getString(SharedUser.sharedDiscount, ""));
        assertEquals("0", user().getString(SharedUser.sharedScore, ""));
        JsonObject sara = server.store().userById("1");
        assertEquals("0", sara.get("score").getAsString());
        assertEquals("12", sara.get("discount").getAsString());
    }

    @Test
    public void signOutForgetsTheUserOnEveryScreenThatOffersIt() {
        // Four screens offer sign-out in the header: CategoriesActivity returns to
        // MainPageActivity, HomeActivity and SubCategoriesActivity open SignInActivity, and
        // ProductActivity stays put with its entry relabelled; each one empties the kept id, so
        // signIn() runs again before the next.
        signIn();
        CategoriesActivity cats = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        assertEquals("تسجيل الخروج", header(cats, R.id.tv_login_or_register).getText().toString());
        header(cats, R.id.tv_login_or_register).performClick();
        idle();
        Intent next = shadowOf(cats).getNextStartedActivity();
        assertEquals(MainPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", user().getString(SharedUser.sharedID, ""));

        signIn();
        HomeActivity home;
        synchronized (server.store()) { // the shop's first answer comes after the screen is up, as over a network
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        }
        clickAndFollow(home, header(home, R.id.logout_profile), SignInActivity.class);
        assertEquals("", user().getString(SharedUser.sharedID, ""));

        signIn();
        Intent cat = new Intent(RuntimeEnvironment.getApplication(), SubCategoriesActivity.class).putExtra("cat_id", "1");
        SubCategoriesActivity sub = Robolectric.buildActivity(SubCategoriesActivity.class, cat).setup().get();
        assertEquals("خروج من الحساب", header(sub, R.id.textSignUp).getText().toString());
        clickAndFollow(sub, header(sub, R.id.textSignUp), SignInActivity.class);
        assertEquals("", user().getString(SharedUser.sharedID, ""));

        signIn();
        Intent lessons = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra("sub_cat_id", "11");
        ProductActivity product = Robolectric.buildActivity(ProductActivity.class, lessons).setup().get();
        header(product, R.id.tv_add).performClick();
        idle();
        assertEquals("", user().getString(SharedUser.sharedID, ""));
        assertEquals("سجل الدخول", header(product, R.id.tv_add).getText().toString());
    }

    @Test
    public void signUpFormRefusesBadInputWithItsMessages() {
        SignUpActivity up = tap(welcome(), R.id.Bt_Register, SignUpActivity.class);
        // Each row holds the five field values followed by the expected toast; each breaks one
        // rule while the rest stay valid: mismatched passwords, a name too short and too long, an
        // empty email, a password too short and too long, and a ten-digit phone.
        String[][] bad = {
                {"سامي عبد الرحمن", "sami@example.com", "01123456789", "secret12", "secret13", "يجب أن تتوافق كلمتا السر !"},
                {"سامي علي", "sami@example.com", "01123456789", "secret12", "secret12", "يجب أن يكون الاسم من 10 ل 40 حرف"},
                {"سامي عبد الرحمن محمد أحمد إبراهيم مصطفى كامل", "sami@example.com", "01123456789", "secret12", "secret12", "يجب أن يكون الاسم من 10 ل 40 حرف"},
                {"سامي عبد الرحمن", "", "01123456789", "secret12", "secret12", "يجب إدخال بريد الكترونى"},
                {"سامي عبد الرحمن", "sami@example.com", "01123456789", "sec12", "sec12", "يجب إدخال كلمة سر مكونة من 6 ل 20"},
                {"سامي عبد الرحمن", "sami@example.com", "01123456789", "secret12secret12secret", "secret12secret12secret", "يجب إدخال كلمة سر مكونة من 6 ل 20"},
                {"سامي عبد الرحمن", "sami@example.com", "0112345678", "secret12", "secret12", "يجب إدخال 11 رقم"},
        };
        for (String[] b : bad) {
            // Clearing earlier toasts lets showedToast see only this click's message, and no
            // dialog may appear, so the form stops before the agreement prompt.
            ShadowToast.reset();
            fillSignUp(up, b[0], b[1], b[2], b[3], b[4]);
            up.findViewById(R.id.bt_signup).performClick();
            idle();
            assertTrue(b[5], ShadowToast.showedToast(b[5]));
            assertNull(ShadowDialog.getLatestDialog());
        }
        fillSignUp(up, "سامي عبد الرحمن", "sami@example.com", "01123456789", "secret12", "secret12");
        up.findViewById(R.id.bt_signup).performClick();
        idle();
        // Declining the agreement shows its toast, opens nothing and creates no user.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("يجب الموافقة على الاتفاقية!", toast());
        assertNull(shadowOf(up).getNextStartedActivity());
        assertNull(server.store().userByEmail("sami@example.com"));
    }

    @Test
    public void refusalsShowTheirMessagesAndChangeNothing() {
        SignInActivity in = tap(welcome(), R.id.Bt_login, SignInActivity.class);
        type(in, R.id.ed_email, "sara@example.com");
        type(in, R.id.ed_password, "wrong-pass");
        // A wrong password keeps the user signed out and opens no screen.
        in.findViewById(R.id.bt_signin).performClick();
        await(() -> "تأكد من بياناتك!".equals(toast()));
        assertNull(shadowOf(in).getNextStartedActivity());
        assertEquals("", user().getString(SharedUser.sharedID, ""));

        SignUpActivity up = tap(welcome(), R.id.Bt_Register, SignUpActivity.class);
        // Signing up with an email the store already holds is refused, and the store keeps its
        // single user.
        fillSignUp(up, "سارة أخرى للتجربة", "sara@example.com", "01123456789", "secret12", "secret12");
        up.findViewById(R.id.bt_signup).performClick();
        idle();
        answer(DialogInterface.BUTTON_POSITIVE);
        await(() -> "البريد الإلكتروني مستخدم من قبل".equals(toast()));
        assertNull(shadowOf(up).getNextStartedActivity());
        assertEquals(1, server.store().users.size());

        signIn();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Each pair is a password and its confirmation with the expected toast: a mismatch first,
        // then both fields empty.
        String[][] passwords = {{"secret22", "secret23", "يجب أن تتوافق كلمتا السر !"}, {"", "", "يرجي التأكد من إكمال البيانات"}};
        for (String[] pw : passwords) {
            type(profile, R.id.passwordField, pw[0]);
            type(profile, R.id.confirmPasswordField, pw[1]);
            profile.findViewById(R.id.bt_signup).performClick();
            idle();
            answer(DialogInterface.BUTTON_POSITIVE);
            // The check accepts the message either among the toasts shown or as the latest toast.
            assertTrue(pw[2], ShadowToast.showedToast(pw[2]) || pw[2].equals(toast()));
        }
        // The stored password is unchanged after both refusals.
        assertEquals("secret1", server.store().userById("1").get("password").getAsString());

        synchronized (server.store()) {
            // With the stored score set to 0 the conversion is refused, and the kept discount
            // stays 0.
            server.store().userById("1").addProperty("score", "0");
        }
        PointsActivity points = Robolectric.buildActivity(PointsActivity.class).setup().get();
        await(() -> "0".equals(text(points, R.id.scoreText)));
        points.findViewById(R.id.bt_follow_up).performClick();
        idle();
        answer(DialogInterface.BUTTON_POSITIVE);
        await(() -> "فشلت عملية التحويل".equals(toast()));
        assertEquals("0", user().getString(SharedUser.sharedDiscount, ""));
    }
}
