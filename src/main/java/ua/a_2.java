package ua;

public interface a_2 {
}
