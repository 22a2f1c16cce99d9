// Stands in for the earphones near the phone: one S5-01 (Jieli RCSP, product id 13) and one
// Y2603-01 (SPP frames, product id 14). install() puts them in reach: the RCSP one behind the
// RCSP SDK stand-in's device link, the SPP one behind the phone's RFCOMM sockets
// (ShadowEarphoneDevice), and both advertising over BLE to the app's LE scans (Robolectric's
// ShadowBluetoothLeScanner callbacks get a ScanResult built from each advertisement every
// second). Their state is kept in a JSON file, if one is given.
package earphone;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.impl.rcsp.RcspOpImpl;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Earphones {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static Earphones installed;

    private final List<Earphone> all = new ArrayList<>();
    private final File dataFile;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable advertiser = this::advertise;

    private Earphones(File dataFile) {
        this.dataFile = dataFile;
        RcspEarphone rcsp = new RcspEarphone("S5-01", 13, "02:00:00:13:05:01");
        SppEarphone spp = new SppEarphone("Y2603-01", 14, "02:00:00:14:26:03", "02:00:00:14:26:13");
        all.add(rcsp);
        all.add(spp);
        if (dataFile != null && dataFile.exists()) {
            try {
                Map<String, Earphone.State> saved = GSON.fromJson(Files.readString(dataFile.toPath()),
                        new TypeToken<Map<String, Earphone.State>>() { }.getType());
                for (Earphone earphone : all) {
                    if (saved != null && saved.get(earphone.model) != null) {
                        earphone.state = saved.get(earphone.model);
                    }
                }
            } catch (IOException | RuntimeException e) {
                System.out.println("[earphone] cannot read " + dataFile + ": " + e);
            }
        }
        RcspOpImpl op = ReflectionHelpers.getField(RCSPController.getInstance(), "rcspOp");
        RcspOpImpl.setDeviceLink(new RcspEarphone.Link(List.of(rcsp), op));
        for (Earphone earphone : all) {
            named(earphone);
        }
    }

    /**
     * Puts the two stand-in earphones in reach of the phone (call it on the main thread, after
     * the app has started); dataFile (or null) keeps their state between starts.
     */
    public static Earphones install(File dataFile) {
        installed = new Earphones(dataFile);
        installed.main.postDelayed(installed.advertiser, 1000);
        return installed;
    }

    public static Earphones get() {
        return installed;
    }

    /** The earphone of that model ("S5-01", "Y2603-01") or with that name, or null. */
    public Earphone find(String modelOrName) {
        for (Earphone earphone : all) {
            if (earphone.model.equalsIgnoreCase(modelOrName) || earphone.name().equalsIgnoreCase(modelOrName)) {
                return earphone;
            }
        }
        return null;
    }

    public List<Earphone> all() {
        return all;
    }

    /** Switches the earphone off or takes it out of reach (its link drops), or brings it back. */
    public void setInReach(Earphone earphone, boolean inReach) {
        earphone.inReach = inReach;
        earphone.log(inReach ? "in reach" : "out of reach");
        if (!inReach) {
            earphone.dropLink();
        }
    }

    /** The other phone near the RCSP earphone ("Tablet", its second connection) goes out of reach, or comes back. */
    public boolean setPhoneInReach(String name, boolean inReach) {
        if (!"Tablet".equalsIgnoreCase(name)) {
            return false;
        }
        for (Earphone earphone : all) {
            if (earphone instanceof RcspEarphone) {
                ((RcspEarphone) earphone).setTabletInReach(inReach);
            }
        }
        return true;
    }

    /** The phone's Bluetooth went off: every link drops. */
    public void dropLinks() {
        for (Earphone earphone : all) {
            earphone.dropLink();
        }
    }

    /** Writes the earphones' state to the data file. */
    public void save() {
        if (dataFile == null) {
            return;
        }
        Map<String, Earphone.State> states = new HashMap<>();
        for (Earphone earphone : all) {
            states.put(earphone.model, earphone.state);
        }
        try {
            dataFile.getAbsoluteFile().getParentFile().mkdirs();
            Files.writeString(dataFile.toPath(), GSON.toJson(states), StandardCharsets.UTF_8);
        } catch (IOException e) {
            System.out.println("[earphone] cannot write " + dataFile + ": " + e);
        }
    }

    /** Takes the earphones away (their links drop) and saves their state. */
    public void uninstall() {
        main.removeCallbacks(advertiser);
        dropLinks();
        RcspOpImpl.setDeviceLink(null);
        save();
        installed = null;
    }

    /** The earphone's Bluetooth name, as the phone sees its addresses. */
    static void named(Earphone earphone) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        for (String mac : new String[] {earphone.bleMac, earphone.edrMac}) {
            ShadowBluetoothDevice device = Shadow.extract(adapter.getRemoteDevice(mac));
            device.setName(earphone.name());
        }
    }

    /** An RFCOMM socket the app opens to mac: the SPP earphone there serves it, else it cannot connect. */
    static void openSocket(String mac, UUID uuid, BluetoothSocket socket) {
        if (installed != null) {
            for (Earphone earphone : installed.all) {
                if (earphone instanceof SppEarphone && earphone.edrMac.equalsIgnoreCase(mac)) {
                    ((SppEarphone) earphone).serve(socket, uuid);
                    return;
                }
            }
        }
        noAnswer(socket);
    }

    /** Nothing answers at the socket's address: connecting it fails, as after the radio's timeout. */
    static void noAnswer(BluetoothSocket socket) {
        ((ShadowBluetoothSocket) Shadow.extract(socket)).setConnectException(new IOException("read failed, socket might closed or timeout"));
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    /** Every second each earphone in reach advertises to the LE scans running while Bluetooth is on. */
    private void advertise() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner != null) {
            ShadowBluetoothLeScanner shadow = Shadow.extract(scanner);
            for (ScanCallback callback : new ArrayList<>(shadow.getScanCallbacks())) {
                for (Earphone earphone : all) {
                    if (earphone.inReach) {
                        BluetoothDevice device = adapter.getRemoteDevice(earphone.bleMac);
                        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device,
                                ScanRecord.parseFromBytes(earphone.advertisement()), -60, SystemClock.elapsedRealtimeNanos()));
                    }
                }
            }
        }
        main.postDelayed(advertiser, 1000);
    }
}
