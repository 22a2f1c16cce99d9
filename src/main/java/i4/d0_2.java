package i4;

/** R8-merged app class: the source an i4.c_2 (kind 2) reads from. */
public class d0_2 {
}
