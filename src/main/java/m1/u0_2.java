package m1;

import android.view.View;

import java.util.WeakHashMap;

import app.events.c1_2;

/** View helpers: a(view) gives the view's property animator; a is the animators by view. */
public class u0_2 {
    public static WeakHashMap a = new WeakHashMap();

    public static c1_2 a(View view) {
        c1_2 animator = (c1_2) a.get(view);
        if (animator == null) {
            animator = new c1_2(view);
            a.put(view, animator);
        }
        return animator;
    }
}
