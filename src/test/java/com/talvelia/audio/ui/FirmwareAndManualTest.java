package com.talvelia.audio.ui;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.talvelia.audio.R;

import earphone.Earphone;
import earphone.ShadowEarphoneDevice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;

/**
 * The firmware update from the earphone's screen on each kind of stand-in earphone: the Y2603-01
 * takes the firmware the backend serves over its update link (SPP), the S5-01 the firmware the app
 * carries through the Jieli OTA SDK; the screen shows current and latest version, the progress and
 * the end; a cancel or a lost earphone leaves the earphone's version as it was. And the connected
 * model's manual, from the backend's product info.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEarphoneDevice.class)
public class FirmwareAndManualTest {
    private final Accounts accounts = new Accounts();
    private final Earbuds earbuds = new Earbuds();
    @Rule
    public final RuleChain rules = RuleChain.outerRule(accounts).around(earbuds);

    private static String text(DeviceOtaActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The firmware screen of the earphone of that model, once it offers 1.1.0 over 1.0.0. */
    private DeviceOtaActivity open(String model) {
        DeviceOtaActivity ota = earbuds.open(earbuds.open(earbuds.connect(model), R.id.sll_more, DeviceMoreActivity.class),
                R.id.sll_ota, DeviceOtaActivity.class);
        // The latest version (the backend's) and the current one (the earphone's answer) come in either order.
        Accounts.await(() -> ota.upgradeState == 3 && text(ota, R.id.tv_version_latest).equals("Latest version: 1.1.0")
                && !text(ota, R.id.tv_version_current).equals("Current version: Unknown"));
        assertEquals("Current version: 1.0.0", text(ota, R.id.tv_version_current));
        assertEquals("Update now", text(ota, R.id.tv_upgrade));
        return ota;
    }

    /** Starts the update and waits until a block has reached the earphone. */
    private static void start(DeviceOtaActivity ota) {
        Earbuds.press(ota.findViewById(R.id.tv_upgrade));
        Accounts.await(() -> text(ota, R.id.tv_upgrade).matches("Updating [1-9][0-9]*%"));
    }

    /** The earphone holds the update once it has taken that many bytes, until the test counts its hold down. */
    private static void hold(Earphone earphone, int bytes) {
        earphone.holdAt = bytes;
        earphone.hold = new CountDownLatch(1);
    }

    private static void confirm(DeviceOtaActivity ota) {
        Accounts.await(() -> shownDialog(ota) != null);
        Earbuds.press(shownDialog(ota).getDialog().findViewById(R.id.stv_confirm));
    }

    private static DialogFragment shownDialog(DeviceOtaActivity ota) {
        for (Fragment f : ota.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    @Test
    public void eachEarphoneTakesTheLatestFirmware() {
        for (String model : new String[] {"S5-01", "Y2603-01"}) {
            Earphone earphone = earbuds.earphone(model);
            DeviceOtaActivity ota = open(model);
            start(ota);
            Accounts.await(() -> ota.upgradeState == 6);
            assertEquals(model, "Updating 100%", text(ota, R.id.tv_upgrade));
            assertEquals(model, "1.1.0", earphone.version());
            assertEquals(model, "1.1.0", ota.viewModel.otaRepository.getName());
            confirm(ota);
            Accounts.await(ota::isFinishing);
            earbuds.earphones.setInReach(earphone, false);
        }
    }

    @Test
    public void cancelKeepsTheOldFirmware() {
        for (String model : new String[] {"Y2603-01", "S5-01"}) {
            Earphone earphone = earbuds.earphone(model);
            DeviceOtaActivity ota = open(model);
            hold(earphone, 1024);
            start(ota);
            Earbuds.press(ota.findViewById(R.id.tv_upgrade));
            confirm(ota);
            earphone.hold.countDown();
            Accounts.await(() -> ota.upgradeState == 3 && text(ota, R.id.tv_upgrade).equals("Update now"));
            assertEquals(model, "1.0.0", earphone.version());
            earbuds.earphones.setInReach(earphone, false);
        }
    }

    @Test
    public void anEarphoneGoneMidwayFailsTheUpdate() {
        for (String model : new String[] {"Y2603-01", "S5-01"}) {
            Earphone earphone = earbuds.earphone(model);
            DeviceOtaActivity ota = open(model);
            // Held at the file's check (all 4096 bytes sent): switched off there, it must not finish.
            hold(earphone, 4096);
            start(ota);
            Accounts.await(() -> text(ota, R.id.tv_upgrade).equals("Updating 100%"));
            earbuds.earphones.setInReach(earphone, false);
            earphone.hold.countDown();
            Accounts.await(() -> ota.upgradeState == 5 && ota.findViewById(R.id.tv_update_fail).isShown());
            assertEquals(model, "Retry", text(ota, R.id.tv_upgrade));
            assertEquals(model, "1.0.0", earphone.version());
        }
    }

    @Test
    public void manualOfTheConnectedModel() {
        DeviceMoreActivity more = earbuds.open(earbuds.connect("Y2603-01"), R.id.sll_more, DeviceMoreActivity.class);
        AppWebActivity web = earbuds.open(more, R.id.sll_guide, AppWebActivity.class);
        assertEquals("Y2603-01 user manual", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(accounts.backend.url() + "catalog/page/y2603-01-manual", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
