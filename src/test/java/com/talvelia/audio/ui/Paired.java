package com.talvelia.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.talvelia.audio.App;
import com.talvelia.audio.R;

import app.device.AppState;
import app.device.DeviceLoader;
import app.device.ManagerHolder2;
import app.device.QcCommand;
import app.device.RepositoryHolder;
import app.device.SettingsHolder;
import app.device2.DeviceModelImpl;
import app.device2.DeviceModelQCImpl;
import app.dispatch2.TaskDispatcher;
import app.model.EqPresets;
import earphone.Earphone;
import earphone.Earphones;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The rule of the tests on a connected earphone: the phone as the start command has it (Bluetooth
 * and location on, permissions granted, the stand-in earphones in reach), a fresh install with its
 * services started, and the earphone of a model added through the app's screens; the screens it
 * opens are closed after the test.
 */
public final class Paired extends ExternalResource {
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
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothAdapter.getDefaultAdapter().setName("Kai's phone");
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(EqPresets.a);
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60_000, 0));
        ((App) app).initServices();
        DeviceModelImpl.instance = null;
        DeviceModelQCImpl.instance = null;
        ManagerHolder2.instance.adapter = null;
        ManagerHolder2.instance.scanner = null;
        RepositoryHolder.repository.currentMac = null;
        RepositoryHolder.repository.connectingMac = null;
        AppState.stateMap.clear();
        RepositoryHolder.repository.handler.post(new DeviceLoader(RepositoryHolder.repository, 0));
        shadowOf(RepositoryHolder.repository.handler.getLooper()).idle();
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

    Earphone earphone(String model) {
        return earphones.find(model);
    }

    /** Adds the earphone of that model from the home screen (model, scan, tap) and opens its screen. */
    DeviceDetailsActivity connect(String model) {
        AppHomeActivity home = track(Robolectric.buildActivity(AppHomeActivity.class).setup()).get();
        home.findViewById(R.id.rl_item).performClick();
        DeviceScanSelectActivity select = next(home, DeviceScanSelectActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        tap(select, model);
        tap(next(select, DeviceScanActivity.class), model);
        return next(home, DeviceDetailsActivity.class);
    }

    /** Taps the view with that id (pressed, as a finger does) and opens the screen it starts, which must be cls. */
    <T extends Activity> T open(Activity screen, int id, Class<T> cls) {
        press(screen.findViewById(id));
        return next(screen, cls);
    }

    <T extends Activity> T next(Activity screen, Class<T> cls) {
        Intent[] started = new Intent[1];
        Accounts.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        T next = track(Robolectric.buildActivity(cls, started[0]).setup()).get();
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    private <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        opened.add(controller);
        return controller;
    }

    static void press(View view) {
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view with that text, or null. */
    static TextView shown(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps what shows the text (the clickable view around it), once it shows. */
    static void tap(Activity screen, String text) {
        Accounts.await(() -> shown(screen.getWindow().getDecorView(), text) != null);
        View view = shown(screen.getWindow().getDecorView(), text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        press(view);
    }

    /** Turns the wheel (NumberPicker) in root to the item showing text, as a finger does. */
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
}
