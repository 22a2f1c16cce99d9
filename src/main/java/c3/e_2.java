package c3;

import android.content.Context;

/** One queued image compression (Luban's per-image task): runs the engine on its source. */
public final class e_2 implements Runnable {
    public final mg.e_2 engine;
    public final Context context;
    public final mg.b_2 source;

    public e_2(mg.e_2 engine, Context context, mg.b_2 source) {
        this.engine = engine;
        this.context = context;
        this.source = source;
    }

    @Override
    public void run() {
        engine.run(context, source);
    }
}
