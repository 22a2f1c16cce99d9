package c7;

public class e0_2 {
    public static int a;
}
