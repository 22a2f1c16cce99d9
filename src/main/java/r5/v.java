package r5;

public class v {
}
