package com.google.android.material.textfield;

/**
 * Stand-in under its R8 name for a text field's end icon (no public material API): s() runs its
 * action. No app code builds one.
 */
public abstract class j_2 {
    public abstract void s();
}
