package androidx.appcompat.app;

import app.device.EarphoneUtil;

/** App helper that R8 put in this package (not AppCompat's): the salted password digest sent to the backend. */
public final class r_2 {

    private r_2() {
    }

    /** MD5 hex of the password followed by the salt. */
    public static String d(String password, String salt) {
        return EarphoneUtil.encode(password + salt);
    }
}
