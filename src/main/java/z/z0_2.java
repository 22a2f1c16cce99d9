/*
 * Declares no members; e1_2 holds one as final field a.
 */
package z;

public class z0_2 {
}
