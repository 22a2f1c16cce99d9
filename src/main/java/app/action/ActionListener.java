package app.action;

/** R8-merged app marker interface (no member is called through it). */
public interface ActionListener {
}
