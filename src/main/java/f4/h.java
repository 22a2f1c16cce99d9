package f4;

/** R8-merged app class: a key object that ExtrasBase type 1 pools for reuse. */
public class h {
}
