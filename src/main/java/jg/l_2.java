package jg;

import java.util.concurrent.Executor;

/** Delivers call results on its executor (a). */
public class l_2 {
    public Executor a;
}
