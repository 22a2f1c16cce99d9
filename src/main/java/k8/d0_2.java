package k8;

/** Makes unmodifiable lists. */
public class d0_2 {
}
