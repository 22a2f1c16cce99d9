package sa;

public class b_2 {
}
