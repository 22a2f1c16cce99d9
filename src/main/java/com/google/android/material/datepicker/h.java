package com.google.android.material.datepicker;

import com.google.android.material.textfield.TextInputLayout;
import java.text.DateFormat;

/** The date field's input checker: the field (a), its date format (c); a() marks the input invalid. */
public class h {
    public TextInputLayout a;
    public DateFormat c;
    public boolean invalid;

    public void a() {
        invalid = true;
    }
}
