package f2;

public class c_2 {
}
