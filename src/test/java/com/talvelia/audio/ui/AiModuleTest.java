/*
 * Tests the AI module's screens under Robolectric against a fresh backend that the Accounts rule
 * starts for each test. Before each test, the services are initialised and the process-wide AI
 * user state is reset, so no sign-in and no licence carry over. The home is started through
 * startFromTheAiRow, which calls FeatureAi.startAIHome and builds the activity from the intent it
 * started. Dialogs are read and answered through dialog and answer, which search the fragment
 * manager from the newest fragment back. The backend's last issued code is read through
 * accounts.backend.lastCode for registration, password reset and phone binding. Licence refusals
 * are checked through the texts they show.
 */
package com.talvelia.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AuthDeviceListActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.BindPhoneActivity;
import com.selviro.ai.ui.EditPhoneActivity;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.ui.FeedbackActivity;
import com.selviro.ai.ui.LogFileActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.QRCodeScanActivity;
import com.selviro.ai.ui.RegisterActivity;
import com.selviro.ai.ui.RetrievePasswordActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.talvelia.audio.App;
import com.talvelia.audio.R;

import api.ApiClient;
import app.device2.DeviceModelImpl;
import app.speech.AiSession;
import app.speech.AppConfig;
import app.speech.ConfigHolder;
import config.Constants;
import app.speech.AuthProvider;
import app.speech.GlideManagerHolder;
import app.speech.UserInfoHolder;
import core.UserInfo2;
import earphone.ShadowEarphoneAdapter;
import phone.ShadowGallery;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The AI module: its home reached as the earphone screen's AI row reaches it, the device licence
 * (the stand-in licence server always refuses), the QR activation, the AI account, settings,
 * feedback with logs and the log viewer; payment and the authorised devices lie behind the licence
 * check, so their tests open those screens directly.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowEarphoneAdapter.class, ShadowGallery.class})
public class AiModuleTest {
    // The device id handed to FeatureAi, set on AuthProvider before each test, used as the bonded
    // earphone's address and expected in the licence confirmation dialog.
    private static final String MAC = "02:00:00:13:05:01";
    // Gives each test its own backend on a temporary data file and the shared waiting and typing
    // steps.
    @Rule
    public final Accounts accounts = new Accounts();
    private Application app;

    @Before
    public void aiModuleStarted() {
        app = RuntimeEnvironment.getApplication();
        ((App) app).initServices();
        // The process-wide AI state outlives a test: as in a new process, nobody is signed in and no licence is held.
        UserInfo2 user = UserInfoHolder.userInfo;
        // Token, licence and account type are reset so isActivated and the sign-in checks start
        // from nothing.
        user.token = "";
        user.licence = null;
        user.accountType = 0;
        // Reset to false and null before each test; the account test later checks that b turns
        // true on login and false on logout, and sends c as the token header.
        GlideManagerHolder.lifecycleMonitor.b = false;
        GlideManagerHolder.lifecycleMonitor.c = null;
        GlideManagerHolder.lifecycleMonitor.d = null;
        AuthProvider.authManager.setDeviceId(MAC);
    }

    /** What the earphone screen's AI row does for the S5-01: the earphone app's user, the device, the start. */
    private AIHomeActivity startFromTheAiRow() {
        // Set before the home starts, then x receives a new UserInfo, the way the AI row hands
        // over its user.
        GlideManagerHolder.lifecycleMonitor.b = true;
        GlideManagerHolder.lifecycleMonitor.x(new UserInfo());
        // the earphone screen's device model, which the licence tip scans with
        AiSession.manager = new DeviceModelImpl();
        // The device model arguments are "8993", "1" and "13"; the refusal dialog later shows
        // bid=8993 and pid=13.
        FeatureAi.getInstance().setDeviceId(MAC).setAuthType(0).setDeviceModel("8993", "1", "13").startAIHome();
        // startAIHome starts from the application, so the intent is taken from the application's
        // shadow, not from an activity.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AIHomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AIHomeActivity.class, intent).setup().get();
    }

    /** The message of the dialog shown on screen, or null. */
    private static String dialog(FragmentActivity screen) {
        // Idling first commits pending fragment work, so a dialog just requested is in the list.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        // Searching from the last fragment back makes the newest showing dialog win; only a
        // showing dialog with a tv_msg view counts, and null means none.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof DialogFragment && ((DialogFragment) shown.get(i)).getDialog() != null
                    && ((DialogFragment) shown.get(i)).getDialog().isShowing()) {
                TextView message = ((DialogFragment) shown.get(i)).getDialog().findViewById(R.id.tv_msg);
                if (message != null) {
                    return message.getText().toString();
                }
            }
        }
        return null;
    }

    private static void awaitDialog(FragmentActivity screen, String text) {
        // String.valueOf turns a null result into "null", so the wait keeps polling instead of
        // throwing.
        Accounts.await(() -> String.valueOf(dialog(screen)).contains(text));
    }

    /** Taps a button (tv_ok / tv_cancel) of the dialog on screen. */
    private static void answer(FragmentActivity screen, int button) {
        // Same backward search as dialog, but any showing dialog counts, with or without a
        // message; the button's work is idled through, and no dialog fails the test.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof DialogFragment && ((DialogFragment) shown.get(i)).getDialog() != null
                    && ((DialogFragment) shown.get(i)).getDialog().isShowing()) {
                ((DialogFragment) shown.get(i)).getDialog().findViewById(button).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no dialog on screen");
    }

    private static Bitmap qr(String text) throws Exception {
        // Encodes the text as a 160 by 160 QR code; every set module becomes an opaque black pixel
        // and every other one white.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 160, 160);
        // Real pixels and PNG output rely on the class's NATIVE graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 160; y++) {
            for (int x = 0; x < 160; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        return bitmap;
    }

    /** The phone's audio link to the earphone and the voice permissions the home's checks ask for. */
    private void earphoneAndPermissions(String... more) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The A2DP profile reads as connected, and the bonded set holds only this device, named
        // and marked connected.
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.A2DP, BluetoothProfile.STATE_CONNECTED);
        BluetoothDevice s5 = adapter.getRemoteDevice(MAC);
        shadowOf(s5).setName("S5-01");
        shadowOf(s5).setConnected(true);
        shadowOf(adapter).setBondedDevices(java.util.Set.of(s5));
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH_CONNECT");
        // Extra permissions come from the varargs; with none given, only the two above are
        // granted.
        shadowOf(app).grantPermissions(more);
    }

    @Test
    public void homeChecksTheLicenceAndAScannedCodeIsRefused() throws Exception {
        // The camera permission lets the scan screen open without a prompt.
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        AIHomeActivity home = startFromTheAiRow();
        // tiles hidden by their flags stay hidden
        assertEquals(View.GONE, home.findViewById(R.id.ll_ai_deepseek).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_record_summary).getVisibility());
        // Starting without a licence shows the licence tip, and tv_ok leads to the scan screen.
        awaitDialog(home, home.getString(R.string.ysai_auth_tip));
        answer(home, R.id.tv_ok);
        // The same intent is later passed to receiveResult, so the result matches the request the
        // home made.
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        QRCodeScanActivity scanner = Robolectric.buildActivity(QRCodeScanActivity.class, scan).setup().get();
        // A frame that holds a readable code finishes the scanner with its result.
        scanner.onFrame(qr("S5LIC-000123,8993,7F3A9C"));
        assertTrue(scanner.isFinishing());
        shadowOf(home).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // Before the check, a confirmation dialog shows the device id.
        awaitDialog(home, MAC);
        answer(home, R.id.tv_ok);
        // The refusal text carries code 101 in full-width parentheses.
        awaitDialog(home, home.getString(R.string.ysai_activation_failed_license_invalid) + "（101）");
        // The refusal also lists bid=8993 and pid=13 on separate lines, taken from setDeviceModel.
        assertTrue(dialog(home), dialog(home).contains("bid=8993\npid=13"));
        assertFalse(UserInfoHolder.userInfo.isActivated());
    }

    @Test
    public void aCodePickedFromTheGalleryIsReadAndRefused() throws Exception {
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        AIHomeActivity home = startFromTheAiRow();
        awaitDialog(home, home.getString(R.string.ysai_auth_tip));
        answer(home, R.id.tv_ok);
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        QRCodeScanActivity scanner = Robolectric.buildActivity(QRCodeScanActivity.class, scan).setup().get();
        // Written to the app's cache directory, so the gallery result can point at it with a file
        // URI.
        File picture = new File(app.getCacheDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality value of 100 has no effect on the pixels.
            qr("S5LIC-000123,8993,7F3A9C").compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        View album = scanner.findViewById(R.id.tv_photo_pick);
        assertTrue(album.isShown() && album.isEnabled());
        album.performClick();
        Intent gallery = shadowOf(scanner).getNextStartedActivityForResult().intent;
        // The gallery answers RESULT_OK with the picture's URI, as a picker does; the scanner then
        // reads the code from that image.
        shadowOf(scanner).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Accounts.await(scanner::isFinishing);
        shadowOf(home).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        awaitDialog(home, MAC);
        answer(home, R.id.tv_ok);
        awaitDialog(home, home.getString(R.string.ysai_activation_failed_license_invalid) + "（101）");
    }

    @Test
    public void theEarphoneIsPickedATileRunsTheLicenceCheckFirstAndTheTopIconsOpenTheirScreens() {
        earphoneAndPermissions();
        AIHomeActivity home = startFromTheAiRow();
        awaitDialog(home, home.getString(R.string.ysai_auth_tip));
        // Cancelling the licence tip leaves the home usable, so the device row and tiles can be
        // tapped.
        answer(home, R.id.tv_cancel);
        home.findViewById(R.id.ll_device).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The device row opens placeholderDialog; cl_device picks the bonded earphone from it.
        home.placeholderDialog.getDialog().findViewById(R.id.cl_device).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The name shown is the one set on the Bluetooth device's shadow.
        assertEquals("S5-01", ((TextView) home.findViewById(R.id.tv_device_name)).getText().toString());
        home.findViewById(R.id.bt_mt).performClick();
        // A translation tile runs the licence check first and shows the tip again.
        awaitDialog(home, home.getString(R.string.ysai_auth_tip));
        Intent next = shadowOf(app).getNextStartedActivity();
        // Without a licence, no typed-text translation screen is started.
        assertTrue(next == null || !next.getComponent().getClassName().equals(MachineTranslationActivity.class.getName()));
        answer(home, R.id.tv_cancel);
        home.findViewById(R.id.iv_settings).performClick();
        // The settings icon opens its screen without a licence check.
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Registers mia on the AI register screen that the login screen opens. */
    private LoginActivity register() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen's register link starts RegisterActivity, which Accounts.next builds
        // after checking its class.
        login.findViewById(R.id.tv_register).performClick();
        RegisterActivity register = Accounts.next(login, RegisterActivity.class);
        Accounts.type(register, R.id.tv_user_id, "mia@example.com");
        ((CheckBox) register.findViewById(R.id.cb_user_agree_check)).setChecked(true);
        register.findViewById(R.id.tv_get_vcode).performClick();
        // Asking for a code shows a dialog that must be dismissed before the code field is typed
        // into.
        Accounts.await(() -> dialog(register) != null);
        answer(register, R.id.tv_ok);
        // The code typed is the one the backend last issued for the address.
        Accounts.type(register, R.id.tv_vcode, accounts.backend.lastCode("mia@example.com"));
        Accounts.type(register, R.id.tv_password, "abc12345");
        Accounts.type(register, R.id.tv_password_again, "abc12345");
        register.findViewById(R.id.tv_register).performClick();
        awaitDialog(register, register.getString(R.string.ysai_register_success));
        // The login screen stays open under the register screen, so callers can sign in on it.
        return login;
    }

    @Test
    public void registerLogInSeeTheProfileAndLogOut() {
        LoginActivity login = register();
        Accounts.type(login, R.id.tv_user_id, "mia@example.com");
        Accounts.type(login, R.id.tv_password, "wrong999");
        ((CheckBox) login.findViewById(R.id.cb_user_agree_check)).setChecked(true);
        // A wrong password shows a dialog and leaves b false.
        login.findViewById(R.id.tv_login).performClick();
        Accounts.await(() -> dialog(login) != null);
        assertFalse(GlideManagerHolder.lifecycleMonitor.b);
        answer(login, R.id.tv_ok);
        Accounts.type(login, R.id.tv_password, "abc12345");
        login.findViewById(R.id.tv_login).performClick();
        Accounts.await(login::isFinishing);
        assertTrue(GlideManagerHolder.lifecycleMonitor.b);

        // d is remembered before the profile opens; the first wait ends when d is replaced.
        Object cached = GlideManagerHolder.lifecycleMonitor.d;
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        Accounts.await(() -> GlideManagerHolder.lifecycleMonitor.d != cached); // the profile's user/info answered
        Accounts.await(() -> "mia@example.com".equals(((TextView) profile.findViewById(R.id.tv_email)).getText().toString()));
        // No phone is bound yet, so the phone field is empty.
        assertEquals("", ((TextView) profile.findViewById(R.id.tv_phone)).getText().toString());
        // c, read while signed in, is sent below as the token header after logout.
        String token = (String) GlideManagerHolder.lifecycleMonitor.c;
        profile.findViewById(R.id.tv_logout).performClick();
        answer(profile, R.id.tv_ok);
        Accounts.await(() -> !GlideManagerHolder.lifecycleMonitor.b);
        // the backend ended the session: its token is refused (1003)
        Accounts.await(() -> {
            try (okhttp3.Response answer = ApiClient.HTTP.newCall(ApiClient.request("ai/user/info").header("token", token).build()).execute()) {
                return answer.body().string().contains("1003");
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aForgottenPasswordIsResetWithACodeAndLogsIn() {
        LoginActivity login = register();
        login.findViewById(R.id.tv_forget_password).performClick();
        RetrievePasswordActivity reset = Accounts.next(login, RetrievePasswordActivity.class);
        Accounts.type(reset, R.id.tv_user_id, "mia@example.com");
        reset.findViewById(R.id.tv_get_vcode).performClick();
        Accounts.await(() -> dialog(reset) != null);
        answer(reset, R.id.tv_ok);
        Accounts.type(reset, R.id.tv_vcode, accounts.backend.lastCode("mia@example.com"));
        Accounts.type(reset, R.id.tv_password, "xyz12345");
        Accounts.type(reset, R.id.tv_password_again, "xyz12345");
        // The reset takes the new code and the new password twice; success is followed by a login
        // with the new password.
        reset.findViewById(R.id.tv_retrieve_password).performClick();
        awaitDialog(reset, reset.getString(R.string.ysai_retrieve_password_success));
        logIn(login, "xyz12345");
    }

    @Test
    public void signingInFromTheHomesAvatarClosesBackOntoThatHome() {
        register();
        AIHomeActivity home = startFromTheAiRow();
        awaitDialog(home, home.getString(R.string.ysai_auth_tip));
        answer(home, R.id.tv_cancel);
        // The avatar opens the profile.
        tap(home, R.id.iv_user_avatar);
        // the AI row signs nobody in to the AI account: the profile asks for a login
        UserInfoActivity profile = Accounts.next(home, UserInfoActivity.class);
        // With nobody signed in to the AI account, the profile starts the login screen by itself.
        Accounts.await(() -> shadowOf(profile).peekNextStartedActivity() != null);
        LoginActivity login = Accounts.next(profile, LoginActivity.class);
        logIn(login, "abc12345");
        // no second AI home: one back leaves the one below
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    private static void logIn(LoginActivity login, String password) {
        Accounts.type(login, R.id.tv_user_id, "mia@example.com");
        Accounts.type(login, R.id.tv_password, password);
        ((CheckBox) login.findViewById(R.id.cb_user_agree_check)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        // The login screen finishing is the sign of a successful login.
        Accounts.await(login::isFinishing);
    }

    /** mia registered and logged in to the AI account. */
    private void aiAccount() {
        logIn(register(), "abc12345");
    }

    /** Taps the view, which the user sees (shown and enabled), as a finger does. */
    private static void tap(FragmentActivity screen, int id) {
        View view = screen.findViewById(id);
        assertTrue(screen.getResources().getResourceEntryName(id) + " is not shown", view.isShown() && view.isEnabled());
        // Pressing the view around the click, as a finger does, reaches code that checks the
        // pressed state; unlike performClick alone.
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the wheel of the picker on screen to item and confirms it. */
    private static void pick(FragmentActivity screen, String item) {
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        // The newest fragment is taken to be the picker; its decor view goes to Earbuds.wheel with
        // 0 and the item, and tv_ok confirms the choice.
        Earbuds.wheel(((DialogFragment) shown.get(shown.size() - 1)).getDialog().getWindow().getDecorView(), 0, item);
        answer(screen, R.id.tv_ok);
    }

    private static boolean on(Activity screen, int id) {
        // Checkable covers both switches and check boxes.
        return ((android.widget.Checkable) screen.findViewById(id)).isChecked();
    }

    @Test
    public void settingsAreKeptAfterLeavingAndAfterARestart() throws Exception {
        // Behind the licence: one that leaves the server to the user (type 2) shows the server row.
        AuthProvider.authManager.applyLicense(Constants.AUTH_TYPE_COMPLEX, MAC, "granted");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tap(settings, R.id.ll_voice_speed);
        pick(settings, settings.getString(R.string.ysai_fast));
        tap(settings, R.id.sw_automatic_broadcast);
        tap(settings, R.id.sw_voice_assistant);
        // The states after the taps are recorded, not assumed, so the test does not depend on each
        // switch's default.
        boolean broadcast = on(settings, R.id.sw_automatic_broadcast), assistant = on(settings, R.id.sw_voice_assistant);
        tap(settings, R.id.ll_server_type);
        // The server row first shows a dialog, answered with tv_ok, and then the picker.
        answer(settings, R.id.tv_ok);
        pick(settings, settings.getString(R.string.ysai_server_type_china));
        settings.finish();

        // A new process: the settings as the app starts with them, then what its start restores.
        AppConfig fresh = new AppConfig();
        // Every non-final public field of a new AppConfig is copied into ConfigHolder.config, so
        // memory holds the start-up defaults and only initServices can bring back the saved
        // choices.
        for (java.lang.reflect.Field field : AppConfig.class.getFields()) {
            if (!java.lang.reflect.Modifier.isFinal(field.getModifiers())) {
                field.set(ConfigHolder.config, field.get(fresh));
            }
        }
        ((App) app).initServices();
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(again.getString(R.string.ysai_fast), ((TextView) again.findViewById(R.id.tv_tts_speed)).getText().toString());
        assertEquals(broadcast, on(again, R.id.sw_automatic_broadcast));
        assertEquals(assistant, on(again, R.id.sw_voice_assistant));
        assertEquals(again.getString(R.string.ysai_server_type_china), ((TextView) again.findViewById(R.id.tv_server_type)).getText().toString());
    }

    @Test
    public void aPhoneIsBoundOrChangedWithItsCodeAndAWrongCodeIsRefused() {
        aiAccount();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        Accounts.type(bind, R.id.tv_user_id, "13800001111");
        tap(bind, R.id.tv_get_vcode);
        awaitDialog(bind, bind.getString(R.string.ysai_get_vcode_success));
        answer(bind, R.id.tv_ok);
        // The wrong code is 111111 when the issued code is 000000 and 000000 otherwise, so it
        // never equals the issued one.
        Accounts.type(bind, R.id.tv_vcode, "000000".equals(accounts.backend.lastCode("13800001111")) ? "111111" : "000000");
        tap(bind, R.id.tv_change);
        // The refused code shows the text for response code 2009, and the screen stays open.
        awaitDialog(bind, ResponseCode.getCodeString(bind, 2009));
        answer(bind, R.id.tv_ok);
        assertFalse(bind.isFinishing());
        Accounts.type(bind, R.id.tv_vcode, accounts.backend.lastCode("13800001111"));
        tap(bind, R.id.tv_change);
        awaitDialog(bind, bind.getString(R.string.ysai_modification_successful));
        answer(bind, R.id.tv_ok);
        // The correct code changes the phone and, once its dialog is answered, finishes the
        // screen.
        assertTrue(bind.isFinishing());

        // Changing an already bound phone follows the same code steps on EditPhoneActivity.
        EditPhoneActivity change = Robolectric.buildActivity(EditPhoneActivity.class).setup().get();
        Accounts.type(change, R.id.tv_user_id, "13800002222");
        tap(change, R.id.tv_get_vcode);
        awaitDialog(change, change.getString(R.string.ysai_get_vcode_success));
        answer(change, R.id.tv_ok);
        Accounts.type(change, R.id.tv_vcode, accounts.backend.lastCode("13800002222"));
        tap(change, R.id.tv_change);
        awaitDialog(change, change.getString(R.string.ysai_modification_successful));
        answer(change, R.id.tv_ok);
        assertTrue(change.isFinishing());
    }

    /** Taps Activate AI; the scan screen it opens. */
    private static Intent scan(SettingsActivity settings) {
        tap(settings, R.id.ll_start_auth);
        // The scan screen is started after the tap's work runs, so the wait peeks first, and only
        // then is the intent consumed.
        Accounts.await(() -> shadowOf(settings).peekNextStartedActivityForResult() != null);
        return shadowOf(settings).getNextStartedActivityForResult().intent;
    }

    @Test
    public void settingsStartTheActivationAndOpenFeedbackAndTheLogViewer() throws Exception {
        earphoneAndPermissions("android.permission.CAMERA");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // A gallery picture with no code: the activation failed (not an unbinding).
        File blank = new File(app.getCacheDir(), "blank.png");
        try (FileOutputStream out = new FileOutputStream(blank)) {
            // A blank 40 by 40 picture holds no code, so the activation fails with the generic
            // failure text.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent scan = scan(settings);
        QRCodeScanActivity scanner = Robolectric.buildActivity(QRCodeScanActivity.class, scan).setup().get();
        tap(scanner, R.id.tv_photo_pick);
        Intent gallery = shadowOf(scanner).getNextStartedActivityForResult().intent;
        shadowOf(scanner).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(blank)));
        Accounts.await(scanner::isFinishing);
        shadowOf(settings).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        awaitDialog(settings, settings.getString(R.string.ysai_auth_fail));
        answer(settings, R.id.tv_ok);
        // A scanned text goes to the licence check, whose refusal closes the loading.
        scan = scan(settings);
        scanner = Robolectric.buildActivity(QRCodeScanActivity.class, scan).setup().get();
        // A text of another shape still goes to the licence check after the confirmation dialog is
        // answered.
        scanner.onFrame(qr("TLV-88120;8993;C0FFEE"));
        shadowOf(settings).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        answer(settings, R.id.tv_ok);
        awaitDialog(settings, settings.getString(R.string.ysai_activation_failed_license_invalid) + "（101）");
        answer(settings, R.id.tv_ok);
        // The refusal must also dismiss the loading dialog.
        assertFalse(settings.loadingDialog.isAdded());
        settings.findViewById(R.id.ll_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // A long press on the title opens the log viewer.
        settings.findViewById(R.id.tv_title).performLongClick();
        LogFileActivity logs = Accounts.next(settings, LogFileActivity.class);
        Accounts.await(() -> logs.logAdapter != null && logs.logAdapter.getItemCount() > 0);
        // a log's time ends in its file's milliseconds
        long changed = ((File) logs.logAdapter.getCurrentList().get(0)).lastModified();
        View row = ((ViewGroup) logs.findViewById(R.id.recycler_view)).getChildAt(0);
        String time = ((TextView) row.findViewById(R.id.tv_time)).getText().toString();
        assertTrue(time, time.endsWith(String.format(Locale.ROOT, ".%03d", changed % 1000)));
    }

    @Test
    public void feedbackSendsTodaysLogs() throws Exception {
        aiAccount();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Accounts.type(feedback, R.id.edit_description, "The answer was cut off");
        feedback.findViewById(R.id.tv_submit).performClick();
        // Submitting uploads the logs first, and the uploaded address lands in imageList.
        Accounts.await(() -> !feedback.imageList.isEmpty());
        String zip = String.valueOf(feedback.imageList.get(0));
        // The upload is a .zip stored under the backend's ai/files/ path.
        assertTrue(zip, zip.startsWith(accounts.backend.url() + "ai/files/") && zip.endsWith(".zip"));
        awaitDialog(feedback, feedback.getString(R.string.ysai_successfully_submit));
    }

    @Test
    public void payAndTrialStayUnpaidAndTheDeviceListsAsNotActivated() throws Exception {
        aiAccount();
        // The pay screen gets the device's name, id, bid and pid as extras, as it would behind the
        // licence check.
        Intent intent = new Intent(app, AuthPayActivity.class).putExtra("device_name", "S5-01").putExtra("device_mac", MAC)
                .putExtra("device_bid", "8993").putExtra("device_pid", "13");
        AuthPayActivity pay = Robolectric.buildActivity(AuthPayActivity.class, intent).setup().get();
        // Everything but digits and dots is stripped, so the price compares as 9.90 whatever
        // symbol surrounds it.
        Accounts.await(() -> "9.90".equals(((TextView) pay.findViewById(R.id.tv_price_1)).getText().toString().replaceAll("[^0-9.]", "")));
        pay.findViewById(R.id.ll_price_1).performClick();
        pay.findViewById(R.id.tv_activate_now).performClick();
        // Without the agreement ticked, paying only warns.
        assertEquals(pay.getString(R.string.ysai_activation_agreement_warn), ShadowToast.getTextOfLatestToast());
        ((CheckBox) pay.findViewById(R.id.cb_user_agree_check)).setChecked(true);
        pay.findViewById(R.id.tv_activate_now).performClick();
        // With the agreement ticked, paying stops at a toast saying the payment app is not
        // installed.
        assertEquals(pay.getString(R.string.ysai_wechat_not_install), ShadowToast.getTextOfLatestToast());
        Accounts.await(() -> pay.findViewById(R.id.ll_free_trial).getVisibility() == View.VISIBLE);
        pay.findViewById(R.id.ll_free_trial).performClick();
        pay.findViewById(R.id.tv_activate_now).performClick();
        // The free trial is refused with the failure text, and the device stays unactivated.
        awaitDialog(pay, pay.getString(R.string.ysai_auth_fail));
        assertFalse(UserInfoHolder.userInfo.isActivated());

        AuthDeviceListActivity devices = Robolectric.buildActivity(AuthDeviceListActivity.class).setup().get();
        // The device list loads one device and shows no dialog.
        Accounts.await(() -> dialog(devices) == null && ((androidx.recyclerview.widget.RecyclerView) devices.findViewById(R.id.rv_content)).getAdapter().getItemCount() == 1);
    }
}
