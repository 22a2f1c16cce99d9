// Stands in for one earphone (a pair of earbuds and their case) near the phone: it keeps its own
// state (name, battery, work mode, settings), advertises it over BLE and answers the app from it,
// over RCSP (RcspEarphone) or over the SPP frame link (SppEarphone). What it is asked to do is
// printed to the log, as "[earphone MODEL] ...".
package earphone;

import java.nio.charset.StandardCharsets;
import java.util.TreeMap;

public class Earphone {
    /** What is kept between starts. */
    static final class State {
        String name;
        int left = 85, right = 80, chargingCase = 60;
        /** Work mode code: 0 music, 1 game, 2 zone. */
        int mode;
        /** Other settings by their RCSP field number (3, 4 switches, 5 shutdown minutes, 7 prompt language, 8 prompt volume). */
        TreeMap<Integer, Integer> settings = new TreeMap<>();
        /** EQ: the mode (a preset, or custom) and the ten band gains (-10..+10). */
        int eq;
        int[] gains = new int[10];
        /** Tap gestures: function code by "side,gesture". */
        TreeMap<String, Integer> keys = new TreeMap<>();
        /** Ringing: left, right (1 rings). */
        int[] ring = new int[2];
        String version = "1.0.0";
        /** The other phones connected to it (dual connection), address -> name. */
        TreeMap<String, String> phones = new TreeMap<>();
        boolean dual = true;
    }

    public final String model;
    public final int pid;
    /** The BLE address it advertises from, and its classic (EDR) address. */
    public final String bleMac, edrMac;
    public final String license;
    State state = new State();
    /** Switched on and near the phone. */
    volatile boolean inReach = true;

    /**
     * The phone's audio link to the earphone comes up with its connection and drops with it: the
     * earphone is bonded and connected, and the phone's A2DP and headset profiles report it.
     */
    void audioLink(android.bluetooth.BluetoothDevice device, boolean up) {
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        org.robolectric.shadows.ShadowBluetoothAdapter phone = org.robolectric.Shadows.shadowOf(adapter);
        phone.setProfileConnectionState(android.bluetooth.BluetoothProfile.A2DP, up ? 2 : 0);
        phone.setProfileConnectionState(android.bluetooth.BluetoothProfile.HEADSET, up ? 2 : 0);
        org.robolectric.shadows.ShadowBluetoothDevice shadow = org.robolectric.Shadows.shadowOf(device);
        shadow.setName(state.name);
        shadow.setBondState(android.bluetooth.BluetoothDevice.BOND_BONDED);
        shadow.setConnected(up);
        java.util.Set<android.bluetooth.BluetoothDevice> bonded = new java.util.HashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        phone.setBondedDevices(bonded);
    }

    Earphone(String model, int pid, String bleMac, String edrMac, String license) {
        this.model = model;
        this.pid = pid;
        this.bleMac = bleMac;
        this.edrMac = edrMac;
        this.license = license;
        state.name = model;
        state.settings.put(3, 0);
        state.settings.put(4, 0);
        state.settings.put(5, 60);
        state.settings.put(7, 1);
        state.settings.put(8, 50);
        state.phones.put("02:00:00:AA:00:01", "Tablet");
    }

    public String name() {
        return state.name;
    }

    public int mode() {
        return state.mode;
    }

    public int[] battery() {
        return new int[] {state.left, state.right, state.chargingCase};
    }

    public boolean inReach() {
        return inReach;
    }

    boolean connected() {
        return false;
    }

    /** Drops the link to the phone, if there is one. */
    void dropLink() {
    }

    /** The ring of each earbud: a side (1 left, 2 right) starts (on) or stops ringing. */
    void ring(int side, boolean on) {
        state.ring[side == 2 ? 1 : 0] = on ? 1 : 0;
        log((side == 2 ? "right" : "left") + " earbud " + (on ? "rings" : "stops ringing"));
    }

    void setKey(String sideGesture, int function) {
        state.keys.put(sideGesture, function);
        log("tap gesture " + sideGesture + " -> function " + function);
    }

    void setEq(int mode, int[] gains) {
        state.eq = mode;
        if (gains != null) {
            state.gains = gains;
        }
        log("EQ mode " + mode + (gains != null ? " gains " + java.util.Arrays.toString(gains) : ""));
    }

    /** What it keeps, as the tests read it. */
    public int eq() {
        return state.eq;
    }

    public int[] gains() {
        return state.gains.clone();
    }

    public java.util.Map<String, Integer> keys() {
        return new TreeMap<>(state.keys);
    }

    public java.util.Map<Integer, Integer> settings() {
        return new TreeMap<>(state.settings);
    }

    public int[] ring() {
        return state.ring.clone();
    }

    public java.util.Map<String, String> phones() {
        return new TreeMap<>(state.phones);
    }

    public String version() {
        return state.version;
    }

    /** The firmware image being taken (an update), and the version its header names, or null. */
    final java.io.ByteArrayOutputStream image = new java.io.ByteArrayOutputStream();
    String imageVersion;
    /** Test-only: the earphone holds its update once it has taken holdAt bytes, until the test counts hold down. */
    public volatile java.util.concurrent.CountDownLatch hold;
    public volatile int holdAt;

    /** Waits while a test holds the update at this point. */
    void held() {
        java.util.concurrent.CountDownLatch latch = hold;
        try {
            if (latch != null && image.size() >= holdAt) {
                latch.await();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Checks an update's header, the file's first line "FW MODEL_Vx.y.z": the version, when the file
     * is this model's firmware, else null. Another file than the one taken so far starts over.
     */
    String checkHeader(byte[] header) {
        String line = new String(header, StandardCharsets.US_ASCII);
        String prefix = "FW " + model + "_V";
        int end = line.indexOf('\n');
        String version = line.startsWith(prefix) && end > prefix.length() ? line.substring(prefix.length(), end) : null;
        if (version == null || !version.equals(imageVersion)) {
            image.reset();
        }
        imageVersion = version;
        log(version == null ? "refuses a firmware that is not its own" : "firmware update to " + version + " begins");
        return version;
    }

    /** The image taken is whole (its CRC-32 is crc, when the sender gives one) and is the firmware checked: it runs it from now on. */
    boolean flash(Long crc) {
        java.util.zip.CRC32 sum = new java.util.zip.CRC32();
        sum.update(image.toByteArray());
        byte[] taken = image.toByteArray();
        boolean ok = imageVersion != null && (crc == null || sum.getValue() == crc)
                && new String(taken, 0, Math.min(taken.length, 64), StandardCharsets.US_ASCII).startsWith("FW " + model + "_V" + imageVersion + "\n");
        if (ok) {
            state.version = imageVersion;
            log("firmware updated to " + imageVersion + " (" + taken.length + " bytes)");
        } else {
            log("firmware image is damaged");
        }
        image.reset();
        imageVersion = null;
        return ok;
    }

    void log(String what) {
        System.out.println("[earphone " + model + "] " + what);
    }

    void setName(String name) {
        state.name = name;
        Earphones.named(this);
        log("name -> " + name);
    }

    void setMode(int mode) {
        state.mode = mode;
        log("work mode -> " + (mode == 1 ? "game" : mode == 2 ? "zone" : "music"));
    }

    /**
     * Its advertisement as a scanner reads it: flags, then the maker's data (company id 0x2123,
     * product id, brand id, classic connection state, classic address and licence).
     */
    byte[] advertisement() {
        byte[] lic = license.getBytes(StandardCharsets.US_ASCII);
        byte[] data = new byte[3 + 4 + 11 + lic.length];
        int i = 0;
        data[i++] = 2;
        data[i++] = 0x01;
        data[i++] = 0x06;
        data[i++] = (byte) (3 + 11 + lic.length);
        data[i++] = (byte) 0xFF;
        data[i++] = 0x23;
        data[i++] = 0x21;
        data[i++] = (byte) (pid >> 8);
        data[i++] = (byte) pid;
        data[i++] = 0;
        data[i++] = 1;
        data[i++] = (byte) (connected() ? 1 : 0);
        for (String part : edrMac.split(":")) {
            data[i++] = (byte) Integer.parseInt(part, 16);
        }
        System.arraycopy(lic, 0, data, i, lic.length);
        return data;
    }
}
