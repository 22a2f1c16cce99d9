package com.bumptech.glide;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** App helper that R8 put in this package (it is not Glide's): whether the device is online. */
public final class e_2 {

    private e_2() {
    }

    /** True while a network connection is up. */
    public static boolean p(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
