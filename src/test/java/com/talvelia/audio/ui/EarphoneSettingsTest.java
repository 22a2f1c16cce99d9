/*
 * Drives each earphone settings screen the way a user would and checks that each change reaches
 * the connected earphone's state. Tests connect a model through the Earbuds rule, open a screen
 * from the earphone's page, then press views, turn dialog wheels or set sliders. They wait with
 * Accounts.await until both the earphone's recorded state and the screen agree. The helpers find
 * the dialog on top, search it for its wheel, and let the app's looper and real time run together
 * so the earphone's answers arrive.
 */
package com.talvelia.audio.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talvelia.audio.R;

import app.device.MediaPlayHolder;
import app.device.RepositoryHolder;
import app.dispatch2.TaskDispatcher;
import app.ui.handlers.SeekBarListener;
import earphone.Earphone;
import earphone.ShadowEarphoneDevice;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The earphone's settings from its screen, on each kind of stand-in earphone: EQ, tap gestures,
 * the more-settings rows (switches, timer, prompt volume and language), finding the earbuds and
 * dual connection; each change reaches the earphone's state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEarphoneDevice.class)
public class EarphoneSettingsTest {
    /**
     * Every test reaches the earphones, their screens and the press and wheel helpers through this
     * rule, by model name.
     */
    @Rule
    public final Earbuds earbuds = new Earbuds();

    /** The window of the dialog the screen shows on top. */
    /** The items of the first wheel (picker) under view. */
    private static List<String> options(View view) {
        // Searches depth first and returns the displayed values of the first NumberPicker it
        // reaches.
        if (view instanceof NumberPicker) {
            return List.of(((NumberPicker) view).getDisplayedValues());
        }
        // The loop runs only when view is a ViewGroup; an empty result from one child lets the
        // search go on to the next.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            List<String> found = options(((ViewGroup) view).getChildAt(i));
            if (!found.isEmpty()) {
                return found;
            }
        }
        // Also returned for a leaf view that is not a picker, so callers see an empty list rather
        // than null.
        return List.of();
    }

    private static View dialog(FragmentActivity screen) {
        // Waits first because a dialog is shown after the click's posted work runs, so top may
        // still be null just after the press.
        Accounts.await(() -> top(screen) != null);
        return top(screen).getDialog().getWindow().getDecorView();
    }

    /**
     * Returns the showing DialogFragment that comes last in the fragment manager's list, or null
     * when none is showing.
     */
    private static DialogFragment top(FragmentActivity screen) {
        DialogFragment shown = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                shown = (DialogFragment) f;
            }
        }
        return shown;
    }

    /** Lets ms of the app's time pass in steps, with real time for the earphone's answers (as the phone's wait does). */
    private static void wait(int ms) {
        // Example: ms = 120 idles the main looper for 50, 50 and then 20 ms, with 5 ms of real
        // sleep after each step, 15 ms of real time in all.
        for (int t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, ms - t)));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static boolean checked(Activity screen, int id) {
        return ((CompoundButton) screen.findViewById(id)).isChecked();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Setting the progress from code does not run the stop-tracking callback, so the listener's
     * onStopTrackingTouch is called by hand to send the value as a drag would.
     */
    private static void slide(DeviceEqActivity eq, int id, int progress) {
        SeekBar bar = eq.findViewById(id);
        bar.setProgress(progress);
        new SeekBarListener(1, eq).onStopTrackingTouch(bar);
    }

    @Test
    public void eqPresetCustomSlotResetAndRenameOnTheRcspEarphone() {
        Earphone s5 = earbuds.earphone("S5-01");
        DeviceEqActivity eq = earbuds.open(earbuds.connect("S5-01"), R.id.sll_eq, DeviceEqActivity.class);
        assertTrue(eq.findViewById(R.id.tv_preset_movie).isShown());
        Earbuds.press(eq.findViewById(R.id.tv_preset_jazz));
        // The earphone's eq value is expected to be 1 after Jazz, and the preset must show as
        // selected.
        Accounts.await(() -> s5.eq() == 1 && eq.findViewById(R.id.tv_preset_jazz).isSelected());
        Earbuds.press(eq.findViewById(R.id.tv_custom));
        Earbuds.press(eq.findViewById(R.id.tv_custom_02));
        // Custom 2 is expected to set the earphone's eq value to 7.
        Accounts.await(() -> s5.eq() == 7 && eq.findViewById(R.id.tv_custom_02).isSelected());
        // The checks below show the band gain is progress minus 10: progress 20 gives +10 on the
        // third band, and progress 0 gives -10 on the tenth.
        slide(eq, R.id.sb_eq_03, 20);
        slide(eq, R.id.sb_eq_10, 0);
        Accounts.await(() -> s5.gains()[2] == 10 && s5.gains()[9] == -10);
        // This address keys both the eq_info row and the saved custom name below.
        String mac = RepositoryHolder.repository.currentMac;
        // The slot's gains are kept in eq_info for this earphone.
        Accounts.await(() -> {
            try (Cursor row = RepositoryHolder.repository.database.getOpenHelper().getReadableDatabase()
                    .query("SELECT gain FROM eq_info WHERE device_tag = ? AND custom_index = 7", new Object[] {mac})) {
                // The stored gains are comma-separated and begin with the first three bands: 0, 0
                // and then the +10 set above.
                return row.moveToFirst() && row.getString(0).startsWith("0.0,0.0,10.0,");
            }
        });
        Earbuds.press(eq.findViewById(R.id.tv_reset));
        // Reset sends zero gains; the bar then reads 10, which is gain 0 under the progress minus
        // 10 rule.
        Accounts.await(() -> s5.gains()[2] == 0);
        assertEquals(10, ((SeekBar) eq.findViewById(R.id.sb_eq_03)).getProgress());
        Earbuds.press(eq.findViewById(R.id.tv_rename));
        View rename = dialog(eq);
        ((EditText) rename.findViewById(R.id.set_content)).setText("Bass boost extra");
        Earbuds.press(rename.findViewById(R.id.stv_confirm));
        // Sixteen characters were typed and only the first ten are kept, both on screen and in the
        // saved name.
        assertEquals("Bass boost", text(eq, R.id.tv_custom_02));
        // The name is stored under the earphone's address followed by [customEq2Name].
        assertEquals("Bass boost", ((android.content.SharedPreferences) TaskDispatcher.getInstance().primary).getString(mac + "[customEq2Name]", null));
        // Renaming one slot leaves the other slot's default name in place.
        assertEquals("Custom 1", text(eq, R.id.tv_custom_01));
    }

    @Test
    public void eqOnTheSppEarphoneHidesTrebleAndMovieAndSendsItsGains() {
        Earphone y = earbuds.earphone("Y2603-01");
        DeviceEqActivity eq = earbuds.open(earbuds.connect("Y2603-01"), R.id.sll_eq, DeviceEqActivity.class);
        // These preset rows exist in the layout but are hidden for this earphone.
        assertFalse(eq.findViewById(R.id.tv_preset_high).isShown());
        assertFalse(eq.findViewById(R.id.tv_preset_movie).isShown());
        Earbuds.press(eq.findViewById(R.id.tv_preset_classical));
        Accounts.await(() -> y.eq() == 3);
        Earbuds.press(eq.findViewById(R.id.tv_custom));
        Accounts.await(() -> y.eq() == 4 && eq.findViewById(R.id.tv_custom_01).isSelected());
        slide(eq, R.id.sb_eq_01, 14);
        // The SPP frame carries at most 6 each way.
        slide(eq, R.id.sb_eq_02, 0);
        // Progress 14 gives +4 within range, while progress 0 would give -10 and reaches the
        // earphone as -6.
        Accounts.await(() -> y.gains()[0] == 4 && y.gains()[1] == -6);
    }

    @Test
    public void tapGesturesPerEarbud() {
        // Both models run through the same steps and each is put out of reach at the end of its
        // turn.
        for (String model : new String[] {"S5-01", "Y2603-01"}) {
            DeviceKeysetActivity keys = earbuds.open(earbuds.connect(model), R.id.sll_keyset, DeviceKeysetActivity.class);
            Accounts.await(() -> "None".equals(text(keys, R.id.tv_click)));
            Earbuds.press(keys.findViewById(R.id.tv_right));
            // Every function offered reaches the earphone and comes back from it as chosen; Next track last.
            List<String> offered = new ArrayList<>();
            // The first opening only collects what the wheel offers, and the loop reuses that same
            // dialog for its first choice.
            Earbuds.press(keys.findViewById(R.id.sll_double));
            offered.addAll(options(dialog(keys)));
            assertTrue(model, offered.contains("Game mode"));
            // Moving Next track to the end makes it the last choice sent, and the checks after the
            // loop depend on that.
            offered.remove("Next track");
            offered.add("Next track");
            for (String function : offered) {
                // Each later choice needs the dialog opened again, because confirming closes it.
                if (!offered.get(0).equals(function)) {
                    Earbuds.press(keys.findViewById(R.id.sll_double));
                }
                View picker = dialog(keys);
                Earbuds.wheel(picker, 0, function);
                Earbuds.press(picker.findViewById(R.id.stv_confirm));
                // The row's text changes only when the earphone's answer comes back, so waiting on
                // it checks the round trip.
                Accounts.await(() -> function.equals(text(keys, R.id.tv_double)));
            }
            Map<String, Integer> set = earbuds.earphone(model).keys();
            // After the last choice the earphone holds a single key setting, with value 2, and the
            // single-tap row still reads None.
            assertEquals(model, 1, set.size());
            assertEquals(model, Integer.valueOf(2), set.values().iterator().next());
            assertEquals("None", text(keys, R.id.tv_click));
            // Three seconds of app time after the earphone leaves reach pass before the next model
            // is connected.
            earbuds.earphones.setInReach(earbuds.earphone(model), false);
            wait(3000);
        }
    }

    @Test
    public void switchesTimerPromptVolumeAndLanguageOnTheRcspEarphone() {
        Earphone s5 = earbuds.earphone("S5-01");
        DeviceMoreActivity more = earbuds.open(earbuds.connect("S5-01"), R.id.sll_more, DeviceMoreActivity.class);
        // The screen first shows the earphone's timer as 1h with its switch on.
        Accounts.await(() -> "1h".equals(text(more, R.id.tv_time)) && checked(more, R.id.switch_time));
        Earbuds.press(more.findViewById(R.id.switch_antileak));
        // Setting index 3 turns to 1 when the anti-leak switch is pressed.
        Accounts.await(() -> s5.settings().get(3) == 1);
        Earbuds.press(more.findViewById(R.id.tv_time));
        View timer = dialog(more);
        Earbuds.wheel(timer, 0, "1");
        Earbuds.wheel(timer, 1, "30");
        Earbuds.press(timer.findViewById(R.id.stv_confirm));
        // One hour and thirty minutes reach the earphone as 1 × 60 + 30 = 90 in setting index 5.
        Accounts.await(() -> "1h30min".equals(text(more, R.id.tv_time)) && s5.settings().get(5) == 90);
        Earbuds.press(more.findViewById(R.id.switch_time));
        // Turning the timer switch off clears the text and sets the timer value to 0.
        Accounts.await(() -> "".equals(text(more, R.id.tv_time)) && s5.settings().get(5) == 0);
        Earbuds.press(more.findViewById(R.id.sll_prompt_vol));
        View volume = dialog(more);
        ((SeekBar) volume.findViewById(R.id.sb_volume)).setProgress(70);
        Earbuds.press(volume.findViewById(R.id.stv_confirm));
        // The dialog's bar value goes to setting index 8 unchanged.
        Accounts.await(() -> s5.settings().get(8) == 70);
        Earbuds.press(more.findViewById(R.id.sll_prompt_lan));
        View language = dialog(more);
        Earbuds.wheel(language, 0, "Chinese");
        Earbuds.press(language.findViewById(R.id.stv_confirm));
        // Choosing Chinese is expected to set setting index 7 to 0.
        Accounts.await(() -> s5.settings().get(7) == 0);
    }

    @Test
    public void theSppEarphoneShowsOnlyTheRowsItsProtocolHas() {
        DeviceMoreActivity more = earbuds.open(earbuds.connect("Y2603-01"), R.id.sll_more, DeviceMoreActivity.class);
        // None of these rows may show for this earphone, while find and update stay.
        for (int row : new int[] {R.id.sll_antileak, R.id.sll_time, R.id.sll_prompt_vol, R.id.sll_prompt_lan, R.id.sll_dual_pair}) {
            assertFalse(more.findViewById(row).isShown());
        }
        assertTrue(more.findViewById(R.id.sll_find).isShown());
        assertTrue(more.findViewById(R.id.sll_ota).isShown());
    }

    @Test
    public void findRingsBothEarbudsAndStops() {
        Earphone y = earbuds.earphone("Y2603-01");
        DeviceFindActivity find = earbuds.open(earbuds.open(earbuds.connect("Y2603-01"), R.id.sll_more, DeviceMoreActivity.class),
                R.id.sll_find, DeviceFindActivity.class);
        Earbuds.press(find.findViewById(R.id.switch_sound));
        // Both earbuds must ring and the switch must show on.
        Accounts.await(() -> y.ring()[0] == 1 && y.ring()[1] == 1 && checked(find, R.id.switch_sound));
        Earbuds.press(find.findViewById(R.id.switch_sound));
        Accounts.await(() -> y.ring()[0] == 0 && y.ring()[1] == 0);
        // After 2.5 s of app time the switch must still be off, so nothing turns it back on once
        // the ringing stops.
        wait(2500);
        assertFalse(checked(find, R.id.switch_sound));
    }

    @Test
    public void findOnTheRcspEarphonePlaysTheRingThroughItAtFullVolume() {
        AudioManager audio = (AudioManager) earbuds.app.getSystemService(Context.AUDIO_SERVICE);
        // Music volume starts at 3 so the raise to maximum and the return to 3 can both be seen.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        DeviceFindActivity find = earbuds.open(earbuds.open(earbuds.connect("S5-01"), R.id.sll_more, DeviceMoreActivity.class),
                R.id.sll_find, DeviceFindActivity.class);
        Earbuds.press(find.findViewById(R.id.switch_sound));
        // The ring plays through the app's media player, and the switch raises music volume to the
        // maximum.
        assertTrue(MediaPlayHolder.instance.player.isPlaying());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        Earbuds.press(find.findViewById(R.id.switch_sound));
        assertFalse(MediaPlayHolder.instance.player.isPlaying());
        // Turning the switch off stops playback and restores the earlier music volume of 3.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void dualConnectionPhonesHistoryAndFailure() {
        Earphone s5 = earbuds.earphone("S5-01");
        DeviceDualpairActivity dual = earbuds.open(earbuds.open(earbuds.connect("S5-01"), R.id.sll_more, DeviceMoreActivity.class),
                R.id.sll_dual_pair, DeviceDualpairActivity.class);
        // The dual-connection switch starts on with a phone named Tablet among the connected
        // phones.
        Accounts.await(() -> checked(dual, R.id.sw_dual_pair) && Earbuds.shown(dual.findViewById(R.id.rv_connected_list), "Tablet") != null);
        // Disconnect the tablet: it moves to the pairing history.
        View row = Earbuds.shown(dual.findViewById(R.id.rv_connected_list), "Tablet");
        // The status view sits in the same row as the name text, so it is found through the name's
        // parent.
        Earbuds.press(((View) row.getParent()).findViewById(R.id.tv_status));
        // The disconnect is asked for in a dialog and happens only on confirm.
        Earbuds.press(dialog(dual).findViewById(R.id.stv_confirm));
        Accounts.await(() -> s5.phones().isEmpty() && Earbuds.shown(dual.findViewById(R.id.rv_history_list), "Tablet") != null);
        // Connect it again from the history.
        View history = Earbuds.shown(dual.findViewById(R.id.rv_history_list), "Tablet");
        Earbuds.press(((View) history.getParent()).findViewById(R.id.tv_status));
        // Reconnecting adds the tablet's address back to the earphone's phones and shows it as
        // connected again.
        Accounts.await(() -> s5.phones().containsKey("02:00:00:AA:00:01")
                && Earbuds.shown(dual.findViewById(R.id.rv_connected_list), "Tablet") != null);
        // Out of reach, it cannot connect: the failure dialog shows after 10 s.
        wait(10000);
        // The tablet is taken out of reach after 10 s of app time, then drops back into the
        // history list.
        earbuds.earphones.setPhoneInReach("Tablet", false);
        Accounts.await(() -> Earbuds.shown(dual.findViewById(R.id.rv_history_list), "Tablet") != null);
        history = Earbuds.shown(dual.findViewById(R.id.rv_history_list), "Tablet");
        Earbuds.press(((View) history.getParent()).findViewById(R.id.tv_status));
        wait(2000);
        // Two seconds after the attempt, either no dialog shows or the one showing is not the
        // failure dialog.
        assertTrue(top(dual) == null || Earbuds.shown(top(dual).getDialog().getWindow().getDecorView(), dual.getString(R.string.device_dualpair_fail_title)) == null);
        wait(8500);
        // After 10.5 s in all the failure dialog shows, and the earphone holds no phone.
        assertTrue(Earbuds.shown(dialog(dual), dual.getString(R.string.device_dualpair_fail_title)) != null);
        assertTrue(s5.phones().isEmpty());
    }
}
