package i3;

import android.content.Context;
import android.view.ActionMode;

import java.util.ArrayList;

import j.a_2;
import j.f_2;
import o0.l_2;

/**
 * Wraps a framework ActionMode.Callback (b) for AppCompat action modes: c the context, d the
 * framework wrappers made so far, e the wrapped menus by menu.
 */
public class d_2 {
    public final Object b;
    public final Object c;
    public final ArrayList d = new ArrayList();
    public final Object e = new l_2();

    public d_2(Context context, ActionMode.Callback callback) {
        this.c = context;
        this.b = callback;
    }

    /** The framework wrapper of the mode, made once per mode. */
    public f_2 l(a_2 mode) {
        for (Object item : d) {
            f_2 wrapper = (f_2) item;
            if (wrapper != null && wrapper.b == mode) {
                return wrapper;
            }
        }
        f_2 wrapper = new f_2((Context) c, mode);
        d.add(wrapper);
        return wrapper;
    }
}
