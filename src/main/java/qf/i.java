package qf;

public class i {
}
