package k5;

/** An entry of a serialized map or list: its key and value type ids and its size. */
public class Entry {
    public byte keyType;
    public byte valueType;
    public int size;
}
