package i4;

/** R8-merged app class: a reader of kind 2 over a d0_2 source. */
public final class c_2 implements s_2 {
    public final int kind;
    public final d0_2 source;

    public c_2(int kind, d0_2 source) {
        this.kind = kind;
        this.source = source;
    }
}
