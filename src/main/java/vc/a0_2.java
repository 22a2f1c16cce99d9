package vc;

/** R8-merged app class: a field of a serialized record (name, type id, field id). */
public class a0_2 {
    public String name;
    public byte type;
    public short id;
}
