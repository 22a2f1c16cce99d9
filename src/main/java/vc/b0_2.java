package vc;

/** R8-merged app class: the footer of a serialized message (its name, type and sequence id). */
public class b0_2 {
    public String name;
    public byte type;
    public int seqid;
}
