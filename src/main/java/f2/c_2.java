package f2;

import java.util.ArrayList;

/** What the manifest declares: b uses-permissions (p9.b_2), d the application, e activities (p9.a_2), f services (p9.c_2). */
public class c_2 {
    public final ArrayList b = new ArrayList();
    public c7.d_2 d;
    public final ArrayList e = new ArrayList();
    public final ArrayList f = new ArrayList();
}
