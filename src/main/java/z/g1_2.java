/*
 * Declares no members; e1_2 holds one as final field b.
 */
package z;

public class g1_2 {
}
