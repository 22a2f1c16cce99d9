/*
 * Drives the Me tab of the home screen and the screens its rows open, under Robolectric, with the
 * Accounts rule supplying the backend and a per-test folder. Most tests reach a screen by tapping
 * a row on a freshly built Me tab and building the activity that tap started, through open. The
 * feedback test needs a signed-in account and checks the file the submission leaves in the rule's
 * folder. The legal pages are checked by building the web screen from the intent the Other screen
 * started. The language test recreates the home screen through pickLanguage and then checks that
 * newly built screens keep the choice.
 */
package com.talvelia.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talvelia.audio.R;

import app.fragment.MineFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The Me tab's rows: feedback, support, the legal pages, the app language and the version. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeTabTest {
    /**
     * A fresh rule per test; its folder receives feedback.json when feedback is submitted, and its
     * backend serves the uploaded images.
     */
    @Rule
    public final Accounts accounts = new Accounts();

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the row of the Me tab and builds the screen it opens, which must be cls. */
    private static <T extends Activity> T open(int row, Class<T> cls) {
        // Each call builds a new home screen on the Me tab, so rows are always tapped from a known
        // state.
        AppHomeActivity home = Accounts.meTab();
        home.findViewById(row).performClick();
        return Accounts.next(home, cls);
    }

    @Test
    public void feedbackNeedsSignInRefusesAnEmptyTextAndSendsItsImages() throws Exception {
        // Signed out, the feedback row opens the sign-in screen with sign_login_required set, not
        // the feedback screen.
        AppHomeActivity home = Accounts.meTab();
        home.findViewById(R.id.sll_feedback).performClick();
        assertTrue(Accounts.next(home, SignLoginActivity.class).getIntent().getBooleanExtra("sign_login_required", false));
        // Registering and signing in makes the second tap on the same row reach the feedback
        // screen.
        accounts.register("kai@example.com", "abc123");
        Accounts.signIn("kai@example.com", "abc123");
        UserFeedbackActivity screen = open(R.id.sll_feedback, UserFeedbackActivity.class);
        // Where the submitted feedback lands; it is read only after the submit.
        File kept = new File(accounts.folder.getRoot(), "feedback.json");

        // An empty description never reaches the backend; the main looper is idled so the toast is
        // posted before the check.
        screen.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("Please describe the problem"));
        // Two pictures of different colours give two distinct files, each named by its colour's
        // int, e.g. Color.RED (0xFFFF0000) gives "-65536.png".
        for (int color : new int[] {Color.RED, Color.BLUE}) {
            screen.findViewById(R.id.sll_image_add).performClick();
            // Adding an image starts a picker for a result; the captured intent is answered below
            // as a gallery pick would be.
            Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
            File picture = new File(screen.getCacheDir(), color + ".png");
            // A 40 by 30 bitmap filled with one colour; PNG ignores the quality of 100, as it is
            // lossless.
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(picture)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The image is added asynchronously, so the test waits for the list to grow by exactly
            // one.
            int before = screen.imagePaths.size();
            // The result carries a file Uri, standing for the picked gallery image.
            shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            Accounts.await(() -> screen.imagePaths.size() == before + 1);
        }
        // Picking images sends nothing yet: no feedback has reached the backend.
        assertFalse(kept.exists());
        ((EditText) screen.findViewById(R.id.set_content)).setText("The left earbud is quiet");
        ((EditText) screen.findViewById(R.id.set_contact)).setText("+1 555 0100");
        // Submitting now waits for the success popup, after which the file exists.
        screen.findViewById(R.id.tv_submit).performClick();
        Accounts.awaitPopup(screen.popupManager, "Thanks, your feedback has been submitted");

        String feedback = Files.readString(kept.toPath());
        // The description follows the app's version prefix, and the contact line pairs the
        // signed-in email with the typed contact.
        assertTrue(feedback, feedback.contains("Android 1.0.39\uff1aThe left earbud is quiet") && feedback.contains("kai@example.com, +1 555 0100"));
        // Each image was uploaded before the feedback, which names them by their uploaded URLs.
        assertEquals(2, screen.imagePaths.size());
        // Each path held by the screen must appear in the feedback and be fetchable with a
        // non-empty body.
        for (String image : screen.imagePaths) {
            assertTrue(feedback.contains(image));
            try (InputStream in = new URL(image).openStream()) {
                assertTrue(in.readAllBytes().length > 0);
            }
        }
    }

    @Test
    public void supportDialsOrWritesOutsideTheApp() {
        // Both rows hand off to other apps through started intents instead of opening a screen of
        // this app.
        UserSupportActivity support = open(R.id.sll_support, UserSupportActivity.class);
        support.findViewById(R.id.tv_support_tel).performClick();
        Intent dial = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number goes as a tel: URI with ACTION_DIAL, which only pre-fills a dialer.
        assertEquals("tel:15550100000", dial.getDataString());
        support.findViewById(R.id.tv_support_email).performClick();
        Intent mail = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // ACTION_SENDTO with a mailto: URI targets email apps.
        assertEquals("mailto:support@mail.example", mail.getDataString());
    }

    /** Taps a page of the Other screen and opens it in the web screen; checks its title and address. */
    private static void page(UserOtherActivity other, int row, String title, String url) {
        // The Other screen only starts the web screen; the test builds AppWebActivity from that
        // intent, so title and address come from its extras.
        other.findViewById(row).performClick();
        Intent intent = shadowOf(other).getNextStartedActivity();
        AppWebActivity web = Robolectric.buildActivity(AppWebActivity.class, intent).setup().get();
        assertEquals(title, text(web, R.id.tv_title));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void legalPagesOpenInTheWebScreen() {
        UserOtherActivity other = open(R.id.sll_other, UserOtherActivity.class);
        // Under the default language each page is asked for with lang=en.
        page(other, R.id.tv_privacy, "Privacy Policy", "http://app.vendor.example/index.php/home/web/privacy?lang=en");
        page(other, R.id.tv_agreement, "User Agreement", "http://app.vendor.example/index.php/home/web/serviceAgree?lang=en");
        page(other, R.id.tv_about, "About us", "https://app.vendor.example/index.php/home/web/about?lang=en");
    }

    /** Picks the language at position (0 English, 1 Chinese, 2 the system's) on the home screen's Me tab. */
    private static AppHomeActivity pickLanguage(ActivityController<AppHomeActivity> home, int position) {
        // The row shows the language dialog; idling lets it appear before its wheel is read.
        home.get().findViewById(R.id.sll_language).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the MineFragment holds the language dialog; its wheel is set to the position and
        // its confirm pressed.
        for (Object fragment : home.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                android.app.Dialog picker = ((MineFragment) fragment).languageDialog.getDialog();
                ((OptionWheelLayout) picker.findViewById(R.id.wheel_option)).getWheelView().setValue(position);
                picker.findViewById(R.id.stv_confirm).performClick();
            }
        }
        // The second idle lets the activity be recreated, so home.get() then returns the new
        // instance.
        shadowOf(Looper.getMainLooper()).idle();
        return home.get();
    }

    @Test
    public void languageChoiceChangesTheTextsAndIsKept() {
        // A home screen switched to the Me tab, so the language row is present.
        ActivityController<AppHomeActivity> home = Robolectric.buildActivity(AppHomeActivity.class).setup();
        AppHomeActivity before = home.get();
        ((BottomNavigationView) before.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_mine);
        shadowOf(Looper.getMainLooper()).idle();
        AppHomeActivity chinese = pickLanguage(home, 1);
        // Picking a language recreates the home screen rather than updating the old one.
        assertNotSame(before, chinese);
        assertEquals("\u4e2d\u6587", text(chinese, R.id.tv_language));
        assertEquals("\u672a\u767b\u5f55", text(chinese, R.id.tv_nickname));

        // Kept: the next screens show it, and the legal pages are asked for in it.
        assertEquals("\u672a\u767b\u5f55", text(Accounts.meTab(), R.id.tv_nickname));
        // A screen built only after the choice still shows its texts in it, and asks for the legal
        // page with lang=zh.
        page(Robolectric.buildActivity(UserOtherActivity.class).setup().get(), R.id.tv_privacy, "\u9690\u79c1\u653f\u7b56",
                "http://app.vendor.example/index.php/home/web/privacy?lang=zh");

        // Position 2 follows the system language, which here renders the texts in English.
        AppHomeActivity system = pickLanguage(home, 2);
        assertEquals("Not signed in", text(system, R.id.tv_nickname));
        assertEquals("English", text(system, R.id.tv_language));
    }

    @Test
    public void versionScreenShowsTheAppVersion() {
        // The version screen reads the app's own version, 1.0.39, the same one that prefixes the
        // feedback.
        assertEquals("Current version: 1.0.39", text(open(R.id.sll_app_version, AppVersionActivity.class), R.id.tv_version_current));
    }
}
