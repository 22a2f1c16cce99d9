package y1;

public class i {
}
