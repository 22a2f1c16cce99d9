package n6;

/** A frame dispatcher handed to the frame hooks. */
public class u_2 {
}
