package ec;

public class d_2 {
}
