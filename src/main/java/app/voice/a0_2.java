/*
 * A plain holder: e always returns false, and c is an open string field.
 */
package app.voice;

public class a0_2 {
    public boolean e() { return false; }
    public String c;
}
