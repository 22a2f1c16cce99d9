package p6;

public interface e_2 {
}
