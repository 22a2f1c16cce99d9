package app.common;

/** R8-merged app interface: released / resumed / authorised notices. */
public interface DataCallback {
    void onRelease();

    void onResume();

    void onAuthSuccess();
}
