package com.talvelia.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talvelia.audio.R;

import api.ApiClient;
import app.device.EarphoneUtil;
import app.device.QcCommand;
import app.dispatch2.TaskDispatcher;
import backend.Backend;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

/**
 * The account tests' rule: a fresh install (no preferences, nobody signed in) and a backend stand-in
 * on a free port with a temporary data file, which the app's setting points at; and the steps the
 * tests share: waiting for the app's answers, signing in through the sign-in screen, the Me tab.
 */
public final class Accounts extends ExternalResource {
    final TemporaryFolder folder = new TemporaryFolder();
    Backend backend;

    @Override
    protected void before() throws Throwable {
        folder.create();
        backend = Backend.start(0, folder.newFile("backend.json"));
        System.setProperty("talvelia.backend.url", backend.url());
        TaskDispatcher.instance = null;
        QcCommand.lock.b = false;
        QcCommand.lock.c = null;
        QcCommand.lock.d = null;
    }

    @Override
    protected void after() {
        backend.stop();
        System.clearProperty("talvelia.backend.url");
        folder.delete();
    }

    /** An account made on the backend the way the register screen makes one (code, then the encoded password). */
    void register(String email, String password) throws Exception {
        ApiClient.getService().register(email, "1").execute();
        ApiClient.getService().register(email, backend.lastCode(email), EarphoneUtil.encode(password)).execute();
    }

    /**
     * Lets the main looper run, in short real sleeps, until done holds (at most 20 s). The network's
     * answers come on OkHttp's threads; the looper's clock moves on too, so the app's own delays pass.
     */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the popup shows text. */
    static void awaitPopup(DialogFragment popup, String text) {
        await(() -> popup.getDialog() != null && popup.getDialog().isShowing()
                && text.equals(((TextView) popup.getDialog().findViewById(R.id.tv_content)).getText().toString()));
    }

    static void type(android.app.Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Types the account, ticks the agreement box and taps Sign in. */
    static void tapSignIn(SignLoginActivity screen, String email, String password) {
        type(screen, R.id.et_email, email);
        type(screen, R.id.et_password, password);
        ((CheckBox) screen.findViewById(R.id.cb_privacy)).setChecked(true);
        screen.findViewById(R.id.tv_login).performClick();
    }

    /** Signs in on a new sign-in screen and waits until it closes. */
    static void signIn(String email, String password) {
        SignLoginActivity screen = Robolectric.buildActivity(SignLoginActivity.class).setup().get();
        tapSignIn(screen, email, password);
        awaitPopup(screen.popupHelper, screen.getString(R.string.pop_success_login));
        await(screen::isFinishing);
    }

    /** The home screen opened on its Me tab. */
    static AppHomeActivity meTab() {
        AppHomeActivity home = Robolectric.buildActivity(AppHomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_mine);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Builds the screen that screen started last, which must be cls. */
    static <T extends android.app.Activity> T next(android.app.Activity screen, Class<T> cls) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
