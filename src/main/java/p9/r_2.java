package p9;

public class r_2 {
}
