package z2;

/** The work scheduler's configuration: its clock (c) and how many specs a limited scheduler takes (j). */
public class a_2 {
    public q_2 c = new q_2();
    public int j = 20;
}
