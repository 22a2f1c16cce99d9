package com.bumptech.glide.manager;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

/**
 * R8-merged app interface (not Glide's), implemented by app.profile.ProfileInstallerAdapter: the
 * profile installer's result and diagnostic callbacks (E, A), fixed integer values, media source
 * set-up (J for an extractor, x0 for a retriever), a digest factory (g) and a two-digit formatter (r).
 */
public interface f_2 {
    void A();

    void E(int code, Object data);

    void J(MediaExtractor extractor, Object source) throws IOException;

    void x0(MediaMetadataRetriever retriever, Object source);

    Object g();

    String r(Object value);

    int B();

    int C0();

    int D();

    int D0();

    int F();

    int G();

    int I();

    int K();

    int L();

    int O();

    int P();

    int Q();

    int S();

    int U();

    int W();

    int X();

    int Y();

    int b();

    int b0();

    int d();

    int d0();

    int f();

    int f0();

    int h();

    int h0();

    int i0();

    int j0();

    int k();

    int k0();

    int l0();

    int m();

    int m0();

    int n();

    int o();

    int o0();

    int q();

    int q0();

    int r0();

    int s();

    int u();

    int u0();

    int w0();

    int x();

    int y();

    int y0();

    int z();
}
