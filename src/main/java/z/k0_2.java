package z;

import eventbus.FindState;
import java.util.concurrent.Executor;

public class k0_2 {
    public k0_2(Executor p0, FindState p1) {}
    public Object a;
}
