package c7;

public class d_2 {
}
