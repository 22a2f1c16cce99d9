package q0;

public interface e_2 {
}
