package androidx.fragment.app;

/** A fragment view's running animation. */
public class d_2 extends androidx.appcompat.app.w_2 {
}
