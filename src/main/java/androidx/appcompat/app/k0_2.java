package androidx.appcompat.app;

/** R8-merged app holder (not appcompat): the player's retry state, a = retry pending, b = position to resume from. */
public final class k0_2 {
    public boolean a;
    public long b;
}
