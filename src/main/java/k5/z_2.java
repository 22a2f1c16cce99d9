package k5;

public class z_2 {
}
