/*
 * Provides a shared EMPTY instance: a type-0 extras whose map starts empty.
 */
package app.extras;

public final class EmptyExtras extends ExtrasBase {
    public static final EmptyExtras EMPTY = new EmptyExtras(0);

    public EmptyExtras(int type) {
        super(type);
    }
}
