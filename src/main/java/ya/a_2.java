package ya;

public interface a_2 {
}
