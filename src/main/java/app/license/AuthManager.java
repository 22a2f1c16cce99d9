package app.license;

import android.content.SharedPreferences;

import api.UploadService;

import app.bridge.CallbackAdapter;
import app.speech.AuthCallback;
import app.speech.UserInfoHolder;

import kotlin.Triple;

/**
 * The AI licence of the device in use. The licence is granted only by the backend (checkLicense;
 * ec.TaggedHandler's licence answer saves and applies it, or blanks it on refusal). A granted
 * licence is kept per device in the prefs and is applied again when that device is chosen.
 * authType: 0 activated through the earphone app, 1 with the device's authCode/authKey/authSecret,
 * 2 paid.
 */
public final class AuthManager {
    /** ec.TaggedHandler kind that handles the licence answer (its default case). */
    public static final int LICENSE_ANSWER = 20;

    public String deviceId;
    public String deviceMac;
    public String deviceBid;
    public String devicePid;
    public int authType;
    public String authCode;
    public String authKey;
    public String authSecret;

    /** The device is named by its MAC; its stored licence, if the backend granted one, is applied. */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        this.deviceMac = deviceId;
        UserInfoHolder.userInfo.setDeviceAddress(deviceId);
        String data = ((SharedPreferences) CallbackAdapter.getInstance().primary).getString(key(deviceId), "");
        applyLicense(((SharedPreferences) CallbackAdapter.getInstance().primary).getInt(key(deviceId) + "_type", 0),
                deviceId, data);
    }

    /** Asks the backend for the device's licence with the activation code. */
    public void checkLicense(String code, AuthCallback callback) {
        UploadService.getInstance().checkLicense(code, deviceId, deviceBid, devicePid, authType, authCode, authKey, authSecret)
                .enqueue(new ec.TaggedHandler(LICENSE_ANSWER, this, callback, false));
    }

    public void applyLicense(int licenseType, String deviceId, String data) {
        UserInfoHolder.userInfo.licence = data;
        UserInfoHolder.userInfo.deviceId = deviceId;
        UserInfoHolder.userInfo.type = authType;
        UserInfoHolder.userInfo.accountType = licenseType;
    }

    /** Keeps the licence the backend gave for the device; empty data and time 0 blank it. */
    public static void saveLicense(AuthManager manager, String deviceId, String data, int licenseType, int isTranslation,
            long timeSeconds) {
        CallbackAdapter prefs = CallbackAdapter.getInstance();
        prefs.putString2(key(deviceId), data);
        prefs.putInt2(licenseType, key(deviceId) + "_type");
        prefs.putInt2(isTranslation, key(deviceId) + "_translation");
        prefs.putString2(key(deviceId) + "_time", String.valueOf(timeSeconds));
    }

    private static String key(String deviceId) {
        return "license_" + deviceId;
    }

    /**
     * Splits licence text "a,b,c" into (parts, a, b); the third part is parts[2]. Any other text is
     * refused through the callback and gives null.
     */
    public static Triple<String[], String, String> parseLicense(String text, AuthCallback callback) {
        String[] parts = text == null ? new String[0] : text.split(",");
        if (parts.length != 3) {
            callback.onFail(106, "license format error: " + text);
            return null;
        }
        return new Triple<>(parts, parts[0], parts[1]);
    }

    public static String describeParams(String a, String b, String mac, String c) {
        return "a=" + a + "\nb=" + b + "\nmac=" + mac + "\nc=" + c;
    }

    public static String buildErrorMessage(String bid, String pid, String deviceId, String data) {
        return "bid=" + bid + "\npid=" + pid + "\ndevice=" + deviceId + "\n" + (data == null ? "" : data);
    }
}
