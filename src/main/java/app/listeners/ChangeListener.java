package app.listeners;

/** Told a tracked value's new value. */
public interface ChangeListener {
    void onChanged(Object value);
}
