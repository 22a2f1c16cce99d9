package p3;

/** Creates a new instance for a pool. */
public interface InstanceFactory {
    Object create();
}
