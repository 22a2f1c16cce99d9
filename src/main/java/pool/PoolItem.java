package pool;

/** A reusable item of a pool: its data while in use. */
public class PoolItem {
    public Object data;
    public Object extra;
}
