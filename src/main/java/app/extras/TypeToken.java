/*
 * Holds one Class reference, fixed at construction.
 */
package app.extras;

public final class TypeToken {
    public final Class clazz;

    public TypeToken(Class clazz) {
        this.clazz = clazz;
    }
}
