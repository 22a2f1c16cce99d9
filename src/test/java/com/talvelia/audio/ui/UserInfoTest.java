/*
 * Drives the profile screen under Robolectric against the backend held by the Accounts rule.
 * Before every test one account is registered and signed in, and UserInfoActivity is opened. The
 * tests then change the avatar and nickname, change the bound email through SignRecoverActivity,
 * log out and deactivate, checking the profile and the Me tab each time. After each click that
 * opens a dialog, the main looper is idled so the dialog exists before its views are looked up.
 * Results that arrive later are polled with Accounts.await and awaitPopup.
 */
package com.talvelia.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelia.audio.R;

import app.device.QcCommand;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The signed-in user's profile: nickname and avatar, the bound email, logging out and deactivating. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInfoTest {
    @Rule
    public final Accounts accounts = new Accounts();
    /**
     * Kept so the email test can pause and resume the profile, which makes the screen show the
     * changed address.
     */
    private ActivityController<UserInfoActivity> profile;
    private UserInfoActivity screen;

    @Before
    public void signedIn() throws Exception {
        accounts.register("kai@example.com", "abc123");
        Accounts.signIn("kai@example.com", "abc123");
        profile = Robolectric.buildActivity(UserInfoActivity.class).setup();
        screen = profile.get();
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void avatarAndNicknameChangeAndTheMeTabShowsThem() throws Exception {
        assertEquals("kai@example.com", text(screen, R.id.tv_email));
        screen.findViewById(R.id.ll_avatar).performClick();
        // Runs pending main-looper work so the picture-source dialog opened by the click exists
        // before toastHelper.getDialog() is read.
        shadowOf(Looper.getMainLooper()).idle();
        screen.toastHelper.getDialog().findViewById(R.id.tv_gallery).performClick();
        // No picker runs. The test only checks that a pick intent was started for a result, and
        // answers it itself below.
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Writes a solid red 40x30 PNG into the cache so the returned Uri points at a real,
        // decodable file.
        File picture = new File(screen.getCacheDir(), "picked.png");
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Handing the picture back as the gallery result starts the upload, which ends with the
        // "Changes saved" popup.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Accounts.awaitPopup(screen.loadingDialog, "Changes saved");

        screen.findViewById(R.id.ll_nickname).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.dialogHelper.getDialog().findViewById(R.id.set_content)).setText("Kai");
        screen.dialogHelper.getDialog().findViewById(R.id.stv_confirm).performClick();
        Accounts.await(() -> text(screen, R.id.tv_nickname).equals("Kai"));

        // The Me tab must show the new nickname and avatar too, not only the profile.
        AppHomeActivity home = Accounts.meTab();
        assertEquals("Kai", text(home, R.id.tv_nickname));
        ImageView avatar = home.findViewById(R.id.iv_avatar);
        // The avatar image loads asynchronously, so it is polled until the red picture appears.
        Accounts.await(() -> showsRed(avatar));

        // A change the backend refuses (a session it no longer knows) is shown as refused, not saved.
        QcCommand.lock.c = "gone";
        screen.findViewById(R.id.ll_nickname).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.dialogHelper.getDialog().findViewById(R.id.set_content)).setText("Mia");
        screen.dialogHelper.getDialog().findViewById(R.id.stv_confirm).performClick();
        Accounts.awaitPopup(screen.loadingDialog, "Invalid session, please sign in again");
        // The refused change leaves the nickname saved earlier on screen.
        assertEquals("Kai", text(screen, R.id.tv_nickname));
    }

    /** Whether the image shows the red picture (the placeholder is orange). */
    private static boolean showsRed(ImageView image) {
        // No bitmap yet, such as while the image is still loading, counts as not red, so the
        // caller's await keeps polling.
        if (!(image.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Samples the centre of whatever bitmap the view holds; for the 40x30 picture that is
        // pixel (20, 15). Pure red (255, 0, 0) passes red > 200 and green < 50, while the orange
        // placeholder fails because of its green part.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.red(pixel) > 200 && Color.green(pixel) < 50;
    }

    @Test
    public void changeTheBoundEmailWithItsCode() {
        screen.findViewById(R.id.ll_email).performClick();
        SignRecoverActivity change = Accounts.next(screen, SignRecoverActivity.class);
        Accounts.type(change, R.id.et_email, "kai2@example.com");
        change.findViewById(R.id.tv_email_code_send).performClick();
        Accounts.awaitPopup(change.popupHelper, "Verification code sent");
        // The code is not delivered anywhere the test could read it, so it is taken from the
        // backend's last code for the new address.
        Accounts.type(change, R.id.et_email_code, accounts.backend.lastCode("kai2@example.com"));
        change.findViewById(R.id.tv_recover).performClick();
        Accounts.awaitPopup(change.popupHelper, "Email changed");
        // SignRecoverActivity closes itself after a successful change.
        Accounts.await(change::isFinishing);
        profile.pause().resume();
        assertEquals("kai2@example.com", text(screen, R.id.tv_email));
        // Signs in with the new address and the unchanged password, so the account itself moved
        // rather than a new one being made.
        Accounts.signIn("kai2@example.com", "abc123");
    }

    /** Confirms the profile's dialog (log out, deactivate) and waits until the profile closes. */
    private void confirm(int row) {
        screen.findViewById(row).performClick();
        // Lets the confirmation dialog appear before popupHelper.getDialog() is read.
        shadowOf(Looper.getMainLooper()).idle();
        screen.popupHelper.getDialog().findViewById(R.id.stv_confirm).performClick();
        // Both the log-out and deactivate paths close the profile when they succeed.
        Accounts.await(screen::isFinishing);
    }

    @Test
    public void logOutLeavesTheMeTabSignedOut() {
        confirm(R.id.tv_logout);
        assertEquals("Not signed in", text(Accounts.meTab(), R.id.tv_nickname));
        // The stored token must read empty after log out. The "" default also covers a removed
        // key.
        assertEquals("", screen.getSharedPreferences("app_shared_preferences", Context.MODE_PRIVATE).getString("USER_TOKEN", ""));
    }

    @Test
    public void deactivatedAccountCannotSignInAgain() {
        confirm(R.id.ll_delete_account);
        assertEquals("Not signed in", text(Accounts.meTab(), R.id.tv_nickname));
        // A fresh login screen, opened after the account is gone, so nothing cached from the
        // session helps.
        SignLoginActivity login = Robolectric.buildActivity(SignLoginActivity.class).setup().get();
        Accounts.tapSignIn(login, "kai@example.com", "abc123");
        // Deactivation removed the account on the backend, so sign-in is refused as unknown.
        Accounts.awaitPopup(login.popupHelper, "Account not found");
    }
}
