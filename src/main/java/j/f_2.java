package j;

public interface f_2 {
}
