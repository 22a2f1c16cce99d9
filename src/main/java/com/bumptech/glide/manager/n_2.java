package com.bumptech.glide.manager;

/** R8-merged app marker interface (no member is called through it). */
public interface n_2 {
}
