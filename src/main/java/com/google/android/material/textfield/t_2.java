package com.google.android.material.textfield;

import android.widget.EditText;

/**
 * Stand-in under its R8 name for the password-toggle end icon of a text field (no public material
 * API): the field f it masks and o() to refresh the icon. No app code builds one.
 */
public abstract class t_2 {
    public EditText f;

    public abstract void o();
}
