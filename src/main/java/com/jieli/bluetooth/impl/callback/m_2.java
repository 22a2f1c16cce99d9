package com.jieli.bluetooth.impl.callback;

/**
 * App class (R8-merged into this package): the language list popup of a translation screen, held
 * by the list's adapter. a is the screen (4 call, 5 conversation, 6 free talk, 7 text, 8
 * simultaneous interpretation, 9 voice translation), b which language is being picked (1 the
 * input, else the output), c the screen's activity and d the popup; ActionClickListener 7 applies
 * the picked language.
 */
public final class m_2 {
    public final int a;
    public final int b;
    public final Object c;
    public final Object d;

    public m_2(Object activity, Object popup, int which, int screen) {
        this.a = screen;
        this.b = which;
        this.c = activity;
        this.d = popup;
    }
}
