/*
 * Holds a single owner reference of any type in a public, mutable field.
 */
package app.session;

public class AuthSession {
    public Object owner;
}
