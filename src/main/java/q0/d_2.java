/*
 * Declares an empty public class with no fields or methods.
 */
package q0;

public class d_2 {
}
