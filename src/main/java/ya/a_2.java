package ya;

/** R8-merged app class: the permission request's interceptor, by kind (21: the device list's; nothing to intercept). */
public class a_2 {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }
}
