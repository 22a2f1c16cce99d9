package androidx.appcompat.widget;

/** R8-merged app interface (no appcompat API): told that a result is in. */
public interface d2_2 {
    void onResult();
}
