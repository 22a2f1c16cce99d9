package m1;

import java.util.WeakHashMap;

public class u0_2 {
    public static WeakHashMap a;
}
