package cameracore;

/** A state value: its type code and an optional payload. */
public class ValueHolder {
    public final int type;
    public final Object value;

    public ValueHolder(int type, Object value) {
        this.type = type;
        this.value = value;
    }
}
