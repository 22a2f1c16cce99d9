package androidx.appcompat.app;

public class p_2 {
}
