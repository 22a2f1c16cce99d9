package app.prefs;

import java.security.MessageDigest;

/** The analytics SDK's encryption keys and the preferences file it backs them up in. */
public class AppInfo {
    public static String secretKey;
    public static String primaryKey;
    public static String backupKey;
    public static final String prefsName = "umeng_general_config";
    private static final AppInfo INSTANCE = new AppInfo();

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    /** A key derived from the id: the hex MD5 of its UTF-8 bytes. */
    public static String buildKey(String id) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(id.getBytes("UTF-8"))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
