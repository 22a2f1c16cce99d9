package com.talvelia.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talvelia.audio.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Signing in, as a guest, registering and resetting a forgotten password, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignTest {
    @Rule
    public final Accounts accounts = new Accounts();

    /**
     * A sign-in screen built on its own, not started from another screen.
     */
    private static SignLoginActivity signInScreen() {
        return Robolectric.buildActivity(SignLoginActivity.class).setup().get();
    }

    @Test
    public void signInChecksItsInputsAndShowsTheBackendsAnswer() throws Exception {
        // The account exists beforehand, so only the inputs decide each answer below.
        accounts.register("kai@example.com", "abc123");
        SignLoginActivity screen = signInScreen();
        // An address without a full domain is refused as invalid.
        Accounts.tapSignIn(screen, "kai@example", "abc123");
        Accounts.awaitPopup(screen.popupHelper, "Invalid email address");

        ((CheckBox) screen.findViewById(R.id.cb_privacy)).setChecked(false);
        // With the privacy box unchecked, tapping sign-in shows a toast, not a popup; idling posts
        // it.
        screen.findViewById(R.id.tv_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(screen.getString(R.string.sign_tips_07), toast.getText().toString());

        // The backend tells a wrong password apart from an unknown account.
        Accounts.tapSignIn(screen, "kai@example.com", "wrong123");
        Accounts.awaitPopup(screen.popupHelper, "Wrong password");
        Accounts.tapSignIn(screen, "nobody@example.com", "abc123");
        Accounts.awaitPopup(screen.popupHelper, "Account not found");
        // Success shows a popup and then finishes the sign-in screen.
        Accounts.tapSignIn(screen, "kai@example.com", "abc123");
        Accounts.awaitPopup(screen.popupHelper, "Logged in");
        Accounts.await(screen::isFinishing);
        // The profile opened from the Me tab shows the address just signed in with.
        AppHomeActivity home = Accounts.meTab();
        home.findViewById(R.id.ll_userinfo).performClick();
        UserInfoActivity profile = Accounts.next(home, UserInfoActivity.class);
        assertEquals("kai@example.com", ((TextView) profile.findViewById(R.id.tv_email)).getText().toString());
    }

    @Test
    public void guestModeIsStoredAndOpensHome() {
        SignLoginActivity screen = signInScreen();
        ((CheckBox) screen.findViewById(R.id.cb_privacy)).setChecked(true);
        // Guest mode needs the privacy box checked; the tap stores IS_GUEST_MODE, starts home and
        // finishes this screen.
        screen.findViewById(R.id.tv_guest_mode).performClick();
        // The default false makes the check fail when the flag was never written.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("app_shared_preferences", Context.MODE_PRIVATE)
                .getBoolean("IS_GUEST_MODE", false));
        Accounts.next(screen, AppHomeActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void registerWithTheEmailedCodeThenSignIn() {
        SignLoginActivity login = signInScreen();
        login.findViewById(R.id.ll_goto_register).performClick();
        SignRegisterActivity screen = Accounts.next(login, SignRegisterActivity.class);
        Accounts.type(screen, R.id.et_email, "ana@example.com");
        // Sending a code shows a popup and turns the button into a disabled countdown.
        screen.findViewById(R.id.tv_email_code_send).performClick();
        Accounts.awaitPopup(screen.popupManager, "Verification code sent");
        // The pattern accepts "0s" to "69s", e.g. "59s" or "60s".
        assertTrue(((TextView) screen.findViewById(R.id.tv_email_code_send)).getText().toString().matches("[1-6]?\\ds"));
        assertFalse(screen.findViewById(R.id.tv_email_code_send).isEnabled());

        Accounts.type(screen, R.id.et_email_code, accounts.backend.lastCode("ana@example.com"));
        Accounts.type(screen, R.id.et_password, "abc123");
        Accounts.type(screen, R.id.et_password_02, "abc123");
        ((CheckBox) screen.findViewById(R.id.cb_privacy)).setChecked(true);
        screen.findViewById(R.id.tv_register).performClick();
        Accounts.awaitPopup(screen.popupManager, "Registered");
        Accounts.await(screen::isFinishing);
        // Signing in with the new account shows the registration was stored.
        Accounts.signIn("ana@example.com", "abc123");

        // A new register screen built from the same intent; asking a code for an existing address
        // is refused.
        SignRegisterActivity again = Robolectric.buildActivity(SignRegisterActivity.class, screen.getIntent()).setup().get();
        Accounts.type(again, R.id.et_email, "ana@example.com");
        again.findViewById(R.id.tv_email_code_send).performClick();
        Accounts.awaitPopup(again.popupManager, "This account already exists");
    }

    @Test
    public void resetAForgottenPasswordThenSignInWithTheNewOne() throws Exception {
        accounts.register("kai@example.com", "abc123");
        SignLoginActivity login = signInScreen();
        login.findViewById(R.id.tv_goto_recover).performClick();
        SignRecoverActivity screen = Accounts.next(login, SignRecoverActivity.class);
        Accounts.type(screen, R.id.et_email, "kai@example.com");
        screen.findViewById(R.id.tv_email_code_send).performClick();
        Accounts.awaitPopup(screen.popupHelper, "Verification code sent");

        // A code the backend never sent is rejected before the password changes.
        Accounts.type(screen, R.id.et_email_code, "0000000");
        Accounts.type(screen, R.id.et_password, "xyz789");
        Accounts.type(screen, R.id.et_password_02, "xyz789");
        screen.findViewById(R.id.tv_recover).performClick();
        Accounts.awaitPopup(screen.popupHelper, "Wrong verification code");
        // With the code really sent, the reset succeeds and the screen finishes.
        Accounts.type(screen, R.id.et_email_code, accounts.backend.lastCode("kai@example.com"));
        screen.findViewById(R.id.tv_recover).performClick();
        Accounts.awaitPopup(screen.popupHelper, "Password reset");
        Accounts.await(screen::isFinishing);
        // Signing in with the new password shows the reset reached the backend.
        Accounts.signIn("kai@example.com", "xyz789");
    }
}
