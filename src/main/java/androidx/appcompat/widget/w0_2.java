package androidx.appcompat.widget;

/** R8-merged app interface: the finder switched to the left earbud. */
public interface w0_2 {
    void onLeftSide();
}
