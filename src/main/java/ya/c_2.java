package ya;

/** The answer to a permission request: b() granted, e() denied. */
public interface c_2 {
    void b();

    void e();
}
