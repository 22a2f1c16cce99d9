package a9;

public class d_2 {
}
