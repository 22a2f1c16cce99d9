package p9;

public class g_2 {
}
