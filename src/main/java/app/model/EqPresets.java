package app.model;

import android.Manifest;

/** EQ constants (the ten bands and their default gains, preference keys) and the scan permissions. */
public final class EqPresets {
    /** Band centre frequencies in Hz. */
    public static final int[] BAND_FREQUENCIES = {31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};
    public static final int[] bands = BAND_FREQUENCIES;
    public static final int[] defaultFreqs = BAND_FREQUENCIES;
    /** Flat gains, one per band, in dB. */
    public static final float[] defaultGains = new float[BAND_FREQUENCIES.length];
    public static final float[] gains = defaultGains;
    /** Runtime permissions for scanning and connecting: Android 12 and later. */
    public static final String[] a = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION};
    /** Runtime permissions for scanning and connecting: before Android 12. */
    public static final String[] b = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private EqPresets() {
    }

    /** Preference key of the selected EQ preset index of a device. */
    public static String getPresetKey(String mac) {
        return mac + "[eqPresetIndex]";
    }

    /** Preference key of the EQ mode last applied on a device. */
    public static String eqModeKey(String mac) {
        return mac + "[eqCurrMode]";
    }
}
