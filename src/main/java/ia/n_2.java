package ia;

/** The picker screen that takes photos. */
public abstract class n_2 extends na.e_2 {
}
