package j;

public interface a_2 {
}
