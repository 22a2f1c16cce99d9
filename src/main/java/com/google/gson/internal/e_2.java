package com.google.gson.internal;

/** R8-merged app class (not part of Gson): a music-player event with its name in a. */
public final class e_2 {
    public String a;
}
