package m1;

public class g0_2 {
}
