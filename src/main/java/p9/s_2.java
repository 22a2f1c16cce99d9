package p9;

public class s_2 {
}
