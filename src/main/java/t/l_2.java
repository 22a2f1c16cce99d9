package t;

/** A device-specific camera workaround. */
public class l_2 {
}
