package z;

/** R8-merged app class: the builder of a camera session's settings. */
public class w0_2 {
}
