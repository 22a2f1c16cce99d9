package m1;

public interface m_2 {
}
