package app.events;

public class c1_2 {
    public void b() {}
    public void a(float p0) {}
}
