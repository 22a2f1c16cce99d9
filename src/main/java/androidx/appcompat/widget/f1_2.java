package androidx.appcompat.widget;

/** R8-merged app interface: a camera surface provider (e) and its error report (D). */
public interface f1_2 {
    void D(Throwable error);

    void e(x.f1_2 request);
}
