package p9;

public class h {
}
