package z;

public interface m_2 {
}
