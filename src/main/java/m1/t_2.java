package m1;

public interface t_2 {
}
