package com.google.android.material.textfield;

import android.widget.EditText;

/**
 * Stand-in under its R8 name for the clear-text end icon of a text field (no public material API):
 * the field i it clears and o() to refresh the icon. No app code builds one.
 */
public abstract class c_2 {
    public EditText i;

    public abstract void o();
}
