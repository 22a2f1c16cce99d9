/*
 * Drives the splash activity under Robolectric through its first-launch consent dialog and its
 * later-launch path, checking the stored consent flag, the delayed start of the home activity, and
 * the web activity the dialog's links open. Most tests use splash() to create and idle the
 * activity, then policyDialog() to reach the dialog, and they advance the clock with idleFor to
 * reach the delayed start.
 */
package com.talvelia.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;

import com.talvelia.audio.R;

import app.dispatch2.TaskDispatcher;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app's start: splash, privacy consent, and the screen it leads to. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void freshPreferences() {
        // The app keeps its preferences in a process-wide holder; each test is a fresh install.
        TaskDispatcher.instance = null;
    }

    /**
     * The same private preferences file the app uses, so tests can seed values before launch and
     * read what a tap stored.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_shared_preferences", Context.MODE_PRIVATE);
    }

    /**
     * setup() runs create, start and resume, and the extra idle runs work posted during startup,
     * such as showing the consent dialog.
     */
    private AppSplashActivity splash() {
        ActivityController<AppSplashActivity> controller = Robolectric.buildActivity(AppSplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * findFragmentByTag returns null when the dialog was never added, which the later-launch test
     * relies on.
     */
    private DialogFragment policyDialog(AppSplashActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AppSplashActivity");
    }

    @Test
    public void firstLaunchAgreeStoresConsentAndOpensHome() {
        AppSplashActivity activity = splash();
        DialogFragment dialog = policyDialog(activity);
        assertTrue(dialog.getDialog().isShowing());
        dialog.getDialog().findViewById(R.id.stv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs().getBoolean("IS_AGREE_POLICY", false));
        // Agreeing starts nothing at once; advancing the clock by 1500 ms lets the delayed start
        // of home fire and the splash finish.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeClosesTheApp() {
        AppSplashActivity activity = splash();
        policyDialog(activity).getDialog().findViewById(R.id.tv_no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The default is true, so this passes only when false was actually stored, not when the
        // key is absent.
        assertFalse(prefs().getBoolean("IS_AGREE_POLICY", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void policyLinksOpenTheirPages() {
        AppSplashActivity activity = splash();
        TextView tips = policyDialog(activity).getDialog().findViewById(R.id.tv_policy_tips);
        Spanned text = (Spanned) tips.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two clickable spans, in order privacy then service agreement; each starts
        // AppWebActivity with url and title extras.
        assertEquals(2, links.length);
        links[0].onClick(tips);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppWebActivity.class.getName(), privacy.getComponent().getClassName());
        assertTrue(privacy.getStringExtra("url").contains("/web/privacy?lang="));
        assertEquals(activity.getString(R.string.terms_policy), privacy.getStringExtra("title"));
        links[1].onClick(tips);
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("url").contains("/web/serviceAgree?lang="));
    }

    @Test
    public void webPageShowsItsTitleAndLoadsItsUrl() {
        // The intent carries the same title and url extras the policy links set, checking the
        // receiving side.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppWebActivity.class)
                .putExtra("title", "Privacy Policy").putExtra("url", "http://app.vendor.example/index.php/home/web/privacy?lang=en");
        AppWebActivity activity = Robolectric.buildActivity(AppWebActivity.class, intent).setup().get();
        assertEquals("Privacy Policy", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://app.vendor.example/index.php/home/web/privacy?lang=en",
                shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void laterLaunchSkipsTheDialogAndAppliesNightMode() {
        // commit() writes synchronously, so both values are in place before splash() creates the
        // activity.
        prefs().edit().putBoolean("IS_AGREE_POLICY", true).putInt("IS_NIGHT_MODE", AppCompatDelegate.MODE_NIGHT_YES).commit();
        AppSplashActivity activity = splash();
        assertNull(policyDialog(activity));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(AppHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
