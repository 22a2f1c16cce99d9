package vc;

/** R8-merged app class: the header of a serialized record (its name). */
public class z_2 {
    public String name;
}
