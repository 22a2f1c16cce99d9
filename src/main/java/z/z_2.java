package z;

/** R8-merged app class: camera control options. */
public class z_2 {
}
