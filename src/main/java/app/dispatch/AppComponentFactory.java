package app.dispatch;

import android.content.Context;

public final class AppComponentFactory implements o2.c_2, n.a_2 {
    public final Context context;

    public AppComponentFactory(Context context) {
        this.context = context;
    }

    @Override
    public o2.d_2 a(o2.b_2 configuration) {
        String name = configuration.b;
        a6.d0_2 callback = configuration.c;
        af.i.e(callback, "callback");
        // A null or empty name throws IllegalArgumentException; every other name opens the helper.
        if (!(name == null || name.length() == 0)) {
            return new p2.h(this.context, name, callback, true, true);
        }
        throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
    }

    /**
     * Writes cameraInstance into the shared provider e and returns that provider, so each call
     * overwrites the previous d.
     */
    @Override
    public Object apply_2(Object obj) {
        x.q_2 cameraInstance = (x.q_2) obj;
        androidx.camera.lifecycle.e_2 provider = androidx.camera.lifecycle.e_2.e;
        provider.d = cameraInstance;
        a0.f_2.n(this.context);
        return provider;
    }
}
