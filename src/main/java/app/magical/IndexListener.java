package app.magical;

/** Told the newly selected index. */
public interface IndexListener {
    void onIndexChanged(int index);
}
