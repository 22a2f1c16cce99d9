package com.google.gson.internal;

/** R8-merged app interface (Gson's ObjectConstructor merged with app interfaces): z0() builds a new instance. */
public interface n_2 {
    Object z0();
}
