/*
 * Its only method, a, accepts any argument, null included, and does nothing.
 */
package z;

public class y0_2 {
    public void a(Object p0) {}
}
