package p9;

public interface a_2 {
}
