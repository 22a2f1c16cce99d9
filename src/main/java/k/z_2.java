package k;

public class z_2 {
}
