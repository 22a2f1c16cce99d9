package ui.callback;

/** Told a changed value. */
public interface ChangeCallback {
    void onChanged(int value);
}
