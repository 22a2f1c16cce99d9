package androidx.emoji2.text;

/** An emoji configuration and the metadata loader it uses (a). */
public class q_2 {
    public p_2 a;
}
