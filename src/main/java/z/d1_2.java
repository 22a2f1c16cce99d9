/*
 * Declares no members; m_2.a() returns one of these.
 */
package z;

public class d1_2 {
}
