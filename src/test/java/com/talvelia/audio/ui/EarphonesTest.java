/*
 * Checks the saved earphone list, adding earphones of both models, and the earphone page against
 * the earphone's recorded state. Each test opens the home screen through the Earbuds rule, adds or
 * loads saved earphones, and taps rows by name. Dialogs are answered by clicking their buttons and
 * then running the main looper, and waits go through Accounts.await. Saved names are read back by
 * address, so the two address constants must match what each model saves under. The last tests
 * check the order of the checks before adding, and what the scan screen offers.
 */
package com.talvelia.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvelia.audio.R;

import app.fragment.DeviceListFragment;
import app.model.EqPresets;
import earphone.ShadowEarphoneDevice;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The earphones: the saved list (reconnect, remove), adding one of each kind, and the earphone's
 * screen (status, rename, work mode, volume, the AI row); then the rules these rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEarphoneDevice.class)
public class EarphonesTest {
    /**
     * The addresses the two models are saved under, used to read their saved names back.
     */
    private static final String S5_MAC = "02:00:00:13:05:01", Y2603_MAC = "02:00:00:14:26:13";
    /**
     * All tests reach the app, the earphones and the saved rows through this rule.
     */
    @Rule
    public final Earbuds earbuds = new Earbuds();

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Throws if the home screen holds no DeviceListFragment, because get is called on an empty
     * Optional.
     */
    private static DeviceListFragment list(AppHomeActivity home) {
        return (DeviceListFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DeviceListFragment).findFirst().get();
    }

    /** Waits until the Devices tab lists these names, top first. */
    private static void assertListed(AppHomeActivity home, String... names) {
        // A timeout turns into an assertEquals failure, so the message shows the expected and the
        // actual lists.
        try {
            Accounts.await(() -> listed(home).equals(Arrays.asList(names)));
        } catch (AssertionError timedOut) {
            assertEquals(Arrays.asList(names), listed(home));
        }
    }

    /**
     * Reads only rows that are attached to the RecyclerView, in screen order, and skips children
     * without a name view.
     */
    private static List<String> listed(AppHomeActivity home) {
        RecyclerView rows = home.findViewById(R.id.rv_list_device);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_device_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /**
     * The dialog must exist, be showing and carry the given text in that view, since the
     * fragment's dialog appears only after posted work runs.
     */
    private static void awaitDialog(DialogFragment dialog, int id, String text) {
        Accounts.await(() -> dialog.getDialog() != null && dialog.getDialog().isShowing()
                && text.equals(((TextView) dialog.getDialog().findViewById(id)).getText().toString()));
    }

    private static void answer(DialogFragment dialog, int button) {
        // Idling afterwards runs the work the click posts, such as dismissing or starting a
        // screen, before the test looks on.
        dialog.getDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm(DialogFragment dialog) {
        answer(dialog, R.id.stv_confirm);
    }

    @Test
    public void savedListFillsFromTheDatabaseAndATapReconnects() {
        earbuds.saved(Y2603_MAC, "02:00:00:14:26:03", 14, "Y2603-01", 1);
        earbuds.saved(S5_MAC, S5_MAC, 13, "Kai's buds", 2);
        // This row is saved but its product is not one the app lists.
        earbuds.saved("02:00:00:99:00:01", null, 99, "Unknown buds", 3);
        earbuds.loadSaved();
        AppHomeActivity home = earbuds.open(AppHomeActivity.class);
        // Most recently connected first; a product the app does not know stays out.
        assertListed(home, "Kai's buds", "Y2603-01");

        // With Bluetooth off, a tap on a saved row asks to turn it on instead of connecting.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Earbuds.tap(home, "Kai's buds");
        awaitDialog(list(home).popupDialog, R.id.tv_title, "Turn on Bluetooth");
        confirm(list(home).popupDialog);
        // Confirming starts the system's request to enable Bluetooth.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(home).getNextStartedActivity().getAction());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Each tap reconnects and opens the earphone's page, which must show the left battery at
        // 85% before going back.
        for (String name : new String[] {"Kai's buds", "Y2603-01"}) {
            Earbuds.tap(home, name);
            DeviceDetailsActivity details = earbuds.next(DeviceDetailsActivity.class);
            Accounts.await(() -> text(details, R.id.tv_battery_left).equals("85%"));
            details.findViewById(R.id.iv_back).performClick();
        }
        // Out of reach, the tap ends in the failure popup and no page is opened.
        earbuds.earphones.setInReach(earbuds.earphone("S5-01"), false);
        Earbuds.tap(home, "Kai's buds");
        Accounts.awaitPopup(list(home).loadingDialog, "Connection failed");
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void removeASavedEarphone() {
        earbuds.saved(S5_MAC, S5_MAC, 13, "Kai's buds", 2);
        earbuds.loadSaved();
        AppHomeActivity home = earbuds.open(AppHomeActivity.class);
        Accounts.await(() -> Earbuds.shown(home, "Kai's buds") != null);
        ((RecyclerView) home.findViewById(R.id.rv_list_device)).getChildAt(0).findViewById(R.id.iv_delete).performClick();
        DialogFragment dialog = list(home).popupDialog;
        // The confirm dialog's title is the earphone's name.
        awaitDialog(dialog, R.id.tv_title, "Kai's buds");
        confirm(dialog);
        // The saved row is removed first, then the list must be empty, since no names means an
        // empty list.
        Accounts.await(() -> earbuds.savedName(S5_MAC) == null);
        assertListed(home);
    }

    @Test
    public void addAnEarphoneOfEachKind() {
        AppHomeActivity home = earbuds.open(AppHomeActivity.class);
        for (String model : new String[] {"S5-01", "Y2603-01"}) {
            // Each add runs the scan and connect steps and returns the earphone's page.
            DeviceDetailsActivity details = earbuds.add(home, model);
            Accounts.await(() -> text(details, R.id.tv_device_name).equals(model));
            details.findViewById(R.id.iv_back).performClick();
        }
        // The second earphone's row is saved after its page opens, so it is awaited.
        Accounts.await(() -> "Y2603-01".equals(earbuds.savedName(Y2603_MAC)));
        assertEquals("S5-01", earbuds.savedName(S5_MAC));
        // The model added last is listed first.
        assertListed(home, "Y2603-01", "S5-01");
    }

    @Test
    public void anEarphoneOutOfReachFailsToConnect() {
        AppHomeActivity home = earbuds.open(AppHomeActivity.class);
        for (String model : new String[] {"S5-01", "Y2603-01"}) {
            // The add item opens the model choice and then the scan for that model.
            home.findViewById(R.id.rl_item).performClick();
            Earbuds.tap(earbuds.next(DeviceScanSelectActivity.class), model);
            DeviceScanActivity scan = earbuds.next(DeviceScanActivity.class);
            Accounts.await(() -> Earbuds.shown(scan, model) != null);
            // The earphone leaves reach after it is listed, so the tap finds it but cannot
            // connect.
            earbuds.earphones.setInReach(earbuds.earphone(model), false);
            Earbuds.tap(scan, model);
            Accounts.awaitPopup(scan.loadingHelper, "Connection failed");
            // A failed connection opens no page and saves nothing for that address.
            assertNull(shadowOf(earbuds.app).getNextStartedActivity());
            assertNull(earbuds.savedName(model.equals("S5-01") ? S5_MAC : Y2603_MAC));
            // Closing the scan screen lets the next model start from home.
            scan.finish();
        }
    }

    @Test
    public void earphoneScreenShowsItsStatusAndClosesWhenItGoes() {
        AppHomeActivity home = earbuds.open(AppHomeActivity.class);
        for (String model : new String[] {"S5-01", "Y2603-01"}) {
            DeviceDetailsActivity details = earbuds.add(home, model);
            // The case battery shows last, so waiting on it means the other two values are set as
            // well.
            Accounts.await(() -> text(details, R.id.tv_battery_case).equals("60%"));
            assertEquals(model, text(details, R.id.tv_device_name));
            assertEquals("85%", text(details, R.id.tv_battery_left));
            assertEquals("80%", text(details, R.id.tv_battery_right));
            earbuds.earphones.setInReach(earbuds.earphone(model), false);
            // When the earphone goes, the page closes itself and resets the left battery to a
            // dash.
            Accounts.await(details::isFinishing);
            assertEquals("-", text(details, R.id.tv_battery_left));
        }
    }

    @Test
    public void renameShowsSuccessAndTheNewName() {
        AppHomeActivity home = earbuds.open(AppHomeActivity.class);
        for (String model : new String[] {"S5-01", "Y2603-01"}) {
            DeviceDetailsActivity details = earbuds.add(home, model);
            Accounts.await(() -> text(details, R.id.tv_device_name).equals(model));
            // A name longer (in bytes) than the earphone takes fails; a short one is taken and shown.
            rename(details, "\u51ef\u7684\u8033\u673a\u51ef\u7684\u8033\u673a\u51ef\u7684\u8033\u673a");
            Accounts.awaitPopup(details.toastDialog, "Renaming failed");
            assertEquals(model, text(details, R.id.tv_device_name));
            rename(details, model + " of Kai");
            Accounts.awaitPopup(details.toastDialog, "Renamed");
            assertEquals(model + " of Kai", text(details, R.id.tv_device_name));
            // The new name reaches the earphone, the home list and the saved row under the model's
            // address.
            assertEquals(model + " of Kai", earbuds.earphone(model).name());
            details.findViewById(R.id.iv_back).performClick();
            Accounts.await(() -> Earbuds.shown(home, model + " of Kai") != null);
            assertEquals(model + " of Kai", earbuds.savedName(model.equals("S5-01") ? S5_MAC : Y2603_MAC));
        }
    }

    private static void rename(DeviceDetailsActivity details, String name) {
        details.findViewById(R.id.ll_edit_name).performClick();
        // The edit dialog is shown only after the click's posted work runs, so its text field is
        // found after idling.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) details.editTextDialog.getDialog().findViewById(R.id.set_content)).setText(name);
        confirm(details.editTextDialog);
    }

    @Test
    public void workModeAndVolume() {
        AppHomeActivity home = earbuds.open(AppHomeActivity.class);
        AudioManager audio = (AudioManager) earbuds.app.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        for (String model : new String[] {"S5-01", "Y2603-01"}) {
            DeviceDetailsActivity details = earbuds.add(home, model);
            Accounts.await(() -> text(details, R.id.tv_device_name).equals(model));
            // The screen shows the earphone's own mode (music) before the user changes it.
            int dark = details.getColor(R.color.color_gray_dark);
            Accounts.await(() -> ((TextView) details.findViewById(R.id.tv_mode_music)).getCurrentTextColor() == dark);
            details.findViewById(R.id.ll_mode_game).performClick();
            // While the game mode request is pending, the music button stays disabled until the
            // earphone confirms mode 1.
            assertFalse(details.findViewById(R.id.ll_mode_music).isEnabled());
            Accounts.await(() -> earbuds.earphone(model).mode() == 1);
            Accounts.await(() -> ((TextView) details.findViewById(R.id.tv_mode_game)).getCurrentTextColor() == dark);
            Accounts.await(() -> details.findViewById(R.id.ll_mode_music).isEnabled());
            details.findViewById(R.id.ll_mode_music).performClick();
            Accounts.await(() -> earbuds.earphone(model).mode() == 0);

            // A dragged slider, not setProgress, so the screen's own touch handling sends the
            // value.
            slide(details.findViewById(R.id.sb_volume), 80);
            assertEquals("80", text(details, R.id.tv_volume));
            // The phone's media volume follows, to within one of its steps.
            assertEquals(max * 0.8, audio.getStreamVolume(AudioManager.STREAM_MUSIC), 1.0);
            details.findViewById(R.id.iv_back).performClick();
        }
    }

    /** Drags the slider's thumb to value, as a finger does. */
    private static void slide(SeekBar bar, int value) {
        // The thumb's x comes from the padded track width times progress over max. Example: width
        // 200, no padding, max 100, from 0 to 80 gives x from 0 to 160.
        float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float from = bar.getPaddingLeft() + width * bar.getProgress() / bar.getMax();
        float to = bar.getPaddingLeft() + width * value / bar.getMax();
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
        // Five moves cover equal parts of the way, 16 ms apart in event time, with 100 ms of app
        // time run between them.
        for (int step = 1; step <= 5; step++) {
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 16, MotionEvent.ACTION_MOVE, from + (to - from) * step / 5, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, to, y, 0));
        // The last idle lets the work posted after the release run before the test reads the
        // value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void theAiRowLeadsIntoTheAiModuleOnlyForAProductWithAi() {
        AppHomeActivity home = earbuds.open(AppHomeActivity.class);
        DeviceDetailsActivity y2603 = earbuds.add(home, "Y2603-01");
        // The AI row is gone for one model and visible for the other.
        assertEquals(View.GONE, y2603.findViewById(R.id.sll_ai).getVisibility());
        y2603.findViewById(R.id.iv_back).performClick();
        DeviceDetailsActivity s5 = earbuds.add(home, "S5-01");
        assertEquals(View.VISIBLE, s5.findViewById(R.id.sll_ai).getVisibility());
        s5.findViewById(R.id.sll_ai).performClick();
        Intent ai = shadowOf(earbuds.app).getNextStartedActivity();
        // The row starts a screen whose class lies in the AI module's ui package.
        assertTrue(ai.getComponent().getClassName(), ai.getComponent().getClassName().startsWith("com.selviro.ai.ui."));
    }

    // The rules the jobs rest on.

    @Test
    public void addingChecksBluetoothThenLocationThenPermissions() {
        AppHomeActivity home = earbuds.open(AppHomeActivity.class);
        DialogFragment dialog = list(home).popupDialog;
        View add = home.findViewById(R.id.rl_item);
        // Bluetooth is checked first, so only its dialog shows while it is off.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        add.performClick();
        awaitDialog(dialog, R.id.tv_title, "Turn on Bluetooth");
        answer(dialog, R.id.stv_cancel);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LocationManager location = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        // Location is checked next, with GPS off.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        add.performClick();
        awaitDialog(dialog, R.id.tv_title, "Location is off");
        answer(dialog, R.id.stv_cancel);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With Bluetooth and location on, denying the permissions in EqPresets.a brings up the
        // permission dialog.
        shadowOf(earbuds.app).denyPermissions(EqPresets.a);
        add.performClick();
        awaitDialog(dialog, R.id.tv_title, "Permission needed");
        confirm(dialog);
        ShadowActivity.PermissionsRequest prompt = shadowOf(home).getLastRequestedPermission();
        shadowOf(earbuds.app).grantPermissions(prompt.requestedPermissions);
        // A new int array is all zeros, which equals PackageManager.PERMISSION_GRANTED for each
        // permission, so the result reads as fully granted.
        home.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, new int[prompt.requestedPermissions.length]);
        // With all checks passed, adding goes on to the model choice.
        earbuds.next(DeviceScanSelectActivity.class);
    }

    @Test
    public void scanListsThePickedModelAndNoSavedSppEarphone() {
        AppHomeActivity home = earbuds.open(AppHomeActivity.class);
        earbuds.add(home, "S5-01").findViewById(R.id.iv_back).performClick();
        // A saved RCSP earphone is offered again; the other model is not.
        DeviceScanActivity scan = scan(home, "S5-01");
        // Scanning for S5-01 lists the saved S5-01 but never the other model.
        assertNotNull(Earbuds.shown(scan, "S5-01"));
        assertNull(Earbuds.shown(scan, "Y2603-01"));
        // Forcing a scan failure shows its dialog, and cancelling it closes the scan screen.
        scan.findViewById(R.id.tv_scan_fail).performClick();
        awaitDialog(scan.scanCallback, R.id.tv_title, "Scan failed");
        answer(scan.scanCallback, R.id.stv_cancel);
        assertTrue(scan.isFinishing());
        // A saved SPP earphone is not.
        earbuds.add(home, "Y2603-01").findViewById(R.id.iv_back).performClick();
        // Scanning for Y2603-01 after saving it lists nothing under its name.
        assertNull(Earbuds.shown(scan(home, "Y2603-01"), "Y2603-01"));
    }

    /** The scan screen for that model, once it lists what two rounds of the earphones' advertisements gave it. */
    private DeviceScanActivity scan(AppHomeActivity home, String model) {
        home.findViewById(R.id.rl_item).performClick();
        Earbuds.tap(earbuds.next(DeviceScanSelectActivity.class), model);
        DeviceScanActivity scan = earbuds.next(DeviceScanActivity.class);
        // About 2.1 s of app time gives the scan its rounds of advertisements.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // The adapter must hold exactly the list the view model last published, so no update is
        // still pending.
        Accounts.await(() -> scan.adapter.getCurrentList().equals(scan.viewModel.stateLiveData.getValue()));
        // A further 50 ms of app time lets the main looper run what follows the update before
        // callers look for rows by name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return scan;
    }
}
