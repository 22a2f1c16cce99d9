package com.bumptech.glide.manager;

import android.content.Context;

/** R8-merged app holder (no Glide API): keeps the application context. */
public final class o_2 {
    public final Context context;

    public o_2(Context context) {
        this.context = context.getApplicationContext();
    }
}
