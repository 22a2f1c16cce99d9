package ng;

public interface a_2 {
}
