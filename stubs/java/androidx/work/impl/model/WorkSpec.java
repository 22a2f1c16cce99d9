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
}
