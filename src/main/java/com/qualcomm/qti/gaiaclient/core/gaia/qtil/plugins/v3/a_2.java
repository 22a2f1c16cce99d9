package com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** App helper class (R8-merged into this package): string building, logging and list set-up shared by the app's code. */
public final class a_2 {

    private a_2() {
    }

    /** The text followed by the number; capacity is the expected length. */
    public static String h(int capacity, int value, String text) {
        return new StringBuilder(capacity).append(text).append(value).toString();
    }

    /** The text followed by the number, e.g. j(7, "0") is "07". */
    public static String j(int value, String text) {
        return text + value;
    }

    public static String k(String first, Object middle, String last) {
        return first + middle + last;
    }

    public static StringBuilder m(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder n(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /** Gives the list a linear layout in the orientation (1 is vertical). */
    public static void p(int orientation, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, false));
    }

    /** Logs the message followed by the value under the tag. */
    public static void q(int value, String message, String tag) {
        Log.d(tag, message + value);
    }
}
