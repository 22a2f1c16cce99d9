package y1;

public interface a_2 {
}
