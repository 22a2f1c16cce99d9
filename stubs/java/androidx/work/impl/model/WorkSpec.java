// Stand-in for WorkManager's work-spec row (see androidx.work.impl.WorkDatabase): the columns as the
// app's inlined WorkManager code reads them (a = id, b = state, t = generation, ...).
package androidx.work.impl.model;

public class WorkSpec {
    public String a;
    public int b;
    public String c;
    public String d;
    public Object e;
    public Object f;
    public long g;
    public long h;
    public long i_2;
    public Object j;
    public int k;
    public int l;
    public long m;
    public long n;
    public long o;
    public long p;
    public boolean q_3;
    public int r;
    public int s;
    public int t;
    public long u;
    public int v;
    public int w;

    public WorkSpec() {
    }

    /** All columns but t (generation); mask is the default-value mask of the Kotlin constructor. */
    public WorkSpec(String a, int b, String c, String d, Object e, Object f, long g, long h, long i2, Object j, int k, int l,
                    long m, long n, long o, long p, boolean q3, int r, int s, long u, int v, int w, int mask) {
        this.a = a; this.b = b; this.c = c; this.d = d; this.e = e; this.f = f; this.g = g; this.h = h; this.i_2 = i2;
        this.j = j; this.k = k; this.l = l; this.m = m; this.n = n; this.o = o; this.p = p; this.q_3 = q3; this.r = r;
        this.s = s; this.u = u; this.v = v; this.w = w;
    }
}
