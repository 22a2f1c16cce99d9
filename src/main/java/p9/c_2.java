package p9;

public class c_2 {
}
