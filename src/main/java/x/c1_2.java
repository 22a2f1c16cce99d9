package x;

/** A surface that exists as soon as it is created. */
public class c1_2 extends z.c0_2 {
}
