package a6;

/** A section payload reader around the section reader. */
public class b0_2 implements h0_2 {
    public final ec.c_2 reader;

    public b0_2(ec.c_2 reader) {
        this.reader = reader;
    }
}
