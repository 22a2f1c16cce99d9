package com.google.android.material.internal;

import android.graphics.Typeface;

/**
 * Stand-in under its R8 name for a text helper's typeface state (no public material API): j()
 * takes a newly loaded typeface and tells whether it changed, h() re-lays out the text.
 */
public abstract class c_2 {
    public abstract boolean j(Typeface typeface);

    public abstract void h(boolean force);
}
