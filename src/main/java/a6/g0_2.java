package a6;

public class g0_2 {
}
