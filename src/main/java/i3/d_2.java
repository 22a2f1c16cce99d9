package i3;

public class d_2 {
}
