package com.airbnb.lottie;

/** R8-merged app holder (not a Lottie API): the fixed value a value callback hands back. */
public class h0_2 {
}
