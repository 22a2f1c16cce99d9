package com.talvelia.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.talvelia.audio.App;
import com.talvelia.audio.R;

import app.model.EqPresets;
import app.device.AppState;
import app.device.BluetoothManager2;
import app.device.DeviceLoader;
import app.device.ManagerHolder2;
import app.device.QcCommand;
import app.device.RepositoryHolder;
import app.device.SettingsHolder;
import app.device2.DeviceEventCallback;
import app.device2.DeviceModelImpl;
import app.device2.DeviceModelQCImpl;
import app.dispatch2.TaskDispatcher;
import earphone.Earphone;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.impl.rcsp.RcspOpImpl;

import earphone.Earphones;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The earphone tests' rule: the phone as the start command has it (Bluetooth and location on, the
 * scan permissions granted, the two stand-in earphones in reach with their state in a temporary
 * file), a fresh install whose services have started (no saved earphones), and the screens a test
 * opens closed after it; and the steps the tests share: opening screens, tapping what shows a text,
 * the saved earphones' table, adding an earphone through the app's screens, turning a dialog's wheels.
 */
public final class Earbuds extends ExternalResource {
    private final TemporaryFolder folder = new TemporaryFolder();
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    Application app;
    Earphones earphones;

    @Override
    protected void before() throws Throwable {
        folder.create();
        app = RuntimeEnvironment.getApplication();
        TaskDispatcher.instance = null;
        QcCommand.lock.b = false;
        QcCommand.lock.c = null;
        QcCommand.lock.d = null;
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothAdapter.getDefaultAdapter().setName("Kai's phone");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(EqPresets.a);
        ((App) app).initServices();
        // The process-wide holders outlive a test. As in a new process: nothing of an earlier test
        // listens, new earphone models and this install's adapter, an empty list and no device in use.
        RcspOpImpl op = ReflectionHelpers.getField(RCSPController.getInstance(), "rcspOp");
        ReflectionHelpers.<List<?>>getField(op, "eventListeners").removeIf(listener -> listener instanceof DeviceEventCallback);
        AppState.deviceCallbacks.clear();
        SettingsHolder.settings.listeners.clear();
        BluetoothManager2.listeners.clear();
        DeviceModelImpl.instance = null;
        DeviceModelQCImpl.instance = null;
        ManagerHolder2.instance.adapter = null;
        ManagerHolder2.instance.scanner = null;
        RepositoryHolder.repository.currentMac = null;
        RepositoryHolder.repository.connectingMac = null;
        loadSaved();
        earphones = Earphones.install(new File(folder.getRoot(), "earphones.json"));
    }

    @Override
    protected void after() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).close();
        }
        earphones.uninstall();
        Accounts.await(() -> SettingsHolder.settings.state == 0);
        folder.delete();
    }

    /** As the app's start does: the saved earphones are read from the database on the repository's worker. */
    void loadSaved() {
        AppState repository = RepositoryHolder.repository;
        shadowOf(repository.handler.getLooper()).idle();
        if (repository.database != null) {
            repository.database.close();
        }
        AppState.stateMap.clear();
        repository.handler.post(new DeviceLoader(repository, 0));
        shadowOf(repository.handler.getLooper()).idle();
    }

    SupportSQLiteDatabase database() {
        return RepositoryHolder.repository.database.getOpenHelper().getWritableDatabase();
    }

    /** A row of device_info, as an earlier run of the app saved it. */
    void saved(String mac, String bleMac, int pid, String name, long connectedAt) {
        database().execSQL("INSERT INTO device_info (mac, ble_mac, product_id, device_name, last_record_time, latest_connect_time)"
                + " VALUES (?, ?, ?, ?, 0, ?)", new Object[] {mac, bleMac, pid, name, connectedAt});
    }

    /** The saved name of the earphone at mac, or null when it has no row. */
    String savedName(String mac) {
        try (Cursor row = database().query("SELECT device_name FROM device_info WHERE mac = ?", new Object[] {mac})) {
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }

    Earphone earphone(String model) {
        return earphones.find(model);
    }

    <T extends Activity> T open(Class<T> cls) {
        return track(Robolectric.buildActivity(cls).setup()).get();
    }

    private <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        opened.add(controller);
        return controller;
    }

    /** Waits until the app starts a screen, which must be cls, and opens it. */
    <T extends Activity> T next(Class<T> cls) {
        Intent[] started = new Intent[1];
        Accounts.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return track(Robolectric.buildActivity(cls, started[0]).setup()).get();
    }

    /** The shown view with that text (exactly), or null. */
    static TextView shown(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static TextView shown(Activity screen, String text) {
        return shown(screen.getWindow().getDecorView(), text);
    }

    /** Taps what shows the text (the row or button around it), once it shows. */
    static void tap(Activity screen, String text) {
        Accounts.await(() -> shown(screen, text) != null);
        View view = shown(screen, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** A finger's tap: the view is pressed while its click runs (switch listeners check isPressed). */
    private static void click(View view) {
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    /** Taps the view and lets the screen answer. */
    static void press(View view) {
        click(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view with that id and opens the screen it starts, which must be cls. */
    <T extends Activity> T open(Activity screen, int id, Class<T> cls) {
        press(screen.findViewById(id));
        T next = next(cls);
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    /** Turns the nth wheel (NumberPicker) in root to the item showing text, as a finger does. */
    static void wheel(View root, int n, String text) {
        List<NumberPicker> wheels = new ArrayList<>();
        collect(root, wheels);
        NumberPicker wheel = wheels.get(n);
        String[] labels = wheel.getDisplayedValues();
        for (int v = wheel.getMinValue(); v <= wheel.getMaxValue(); v++) {
            if (text.equals(labels != null ? labels[v - wheel.getMinValue()] : String.valueOf(v))) {
                ReflectionHelpers.callInstanceMethod(NumberPicker.class, wheel, "setValueInternal",
                        ReflectionHelpers.ClassParameter.from(int.class, v), ReflectionHelpers.ClassParameter.from(boolean.class, true));
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), wheels);
        }
    }

    /** Adds the earphone of that model from the home screen (model, scan, tap) and opens its screen. */
    DeviceDetailsActivity add(AppHomeActivity home, String model) {
        home.findViewById(R.id.rl_item).performClick();
        DeviceScanSelectActivity select = next(DeviceScanSelectActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        tap(select, model);
        DeviceScanActivity scan = next(DeviceScanActivity.class);
        tap(scan, model);
        return next(DeviceDetailsActivity.class);
    }

    /** Adds the earphone of that model from a new home screen and opens its screen. */
    DeviceDetailsActivity connect(String model) {
        DeviceDetailsActivity details = add(open(AppHomeActivity.class), model);
        shadowOf(Looper.getMainLooper()).idle();
        return details;
    }
}
