package x;

/** R8-merged app class: a focus and metering action. */
public class u_2 {
}
