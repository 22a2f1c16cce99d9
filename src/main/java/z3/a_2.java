package z3;

/** R8-merged app interface: an entry of ExtrasBase's list whose c() tells whether it stands alone. */
public interface a_2 {
    boolean c();
}
