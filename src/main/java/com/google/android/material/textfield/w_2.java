package com.google.android.material.textfield;

/** R8-merged app interface (not Material's): a check over five int values (implemented by app.text.AppCallbacks). */
public interface w_2 {
    boolean a(int first, int second, int third, int fourth, int fifth);
}
