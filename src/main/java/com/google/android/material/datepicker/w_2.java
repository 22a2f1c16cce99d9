package com.google.android.material.datepicker;

import android.view.View;

import com.google.android.material.internal.CheckableImageButton;

/**
 * Stand-in under its R8 name for the date picker's internal state (no public material API): the
 * confirm button v1, the input-mode toggle t1 and the input mode i1. No app code builds one.
 */
public abstract class w_2 {
    /** The selection being made; j() tells whether it is complete. */
    public interface Selection {
        boolean j();
    }

    public View v1;
    public CheckableImageButton t1;
    public int i1;

    public abstract Selection d0();

    /** Updates the toggle's description for the new mode. */
    public abstract void h0(CheckableImageButton toggle);

    /** Shows the calendar or text input for the current mode. */
    public abstract void g0();
}
