package androidx.fragment.app;

import android.view.ViewGroup;

/** A fragment container's transition effects: a is the container. */
public class h {
    public ViewGroup a;
}
