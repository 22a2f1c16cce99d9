// Stand-in for the data-binding runtime's androidx.databinding.ViewDataBinding (the runtime is not
// on the class path): a binding over an inflated layout. e is the root; N() asks for the bound
// values to be applied (J() applies them, K() tells whether any are pending); L() inflates a
// layout and binds it through the app's mapper; M() collects a layout's tagged and listed views.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
    private static DataBinderMapper mapper;

    public final View e;

    protected ViewDataBinding(View root) {
        this.e = root;
    }

    @Override
    public View getRoot() {
        return e;
    }

    /** Applies the pending bound values to the views. */
    public abstract void J();

    /** True while bound values wait to be applied. */
    public abstract boolean K();

    /** Applies the pending values now on the main thread, or posts them there from another thread. */
    public void N() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            J();
        } else {
            new Handler(Looper.getMainLooper()).post(this::J);
        }
    }

    /** Inflates layoutId into parent (not attached) and returns its binding. */
    public static ViewDataBinding L(int layoutId, LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(layoutId, parent, false);
        return mapper().b(view, layoutId);
    }

    private static synchronized DataBinderMapper mapper() {
        if (mapper == null) {
            try {
                // The app's generated mapper, which the data-binding build names.
                mapper = (DataBinderMapper) Class.forName("com.talvelia.audio.DataBinderMapperImpl").newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No data binding mapper", e);
            }
        }
        return mapper;
    }

    /**
     * Fills bindings from the layout: the root (tag "layout/...") goes to index 0, a view tagged
     * "binding_N" to index N, and a view whose id is in viewsWithIds to the index given there.
     */
    public static void M(View root, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = root.getTag();
        if (isRoot && tag instanceof String && ((String) tag).startsWith("layout")) {
            bindings[0] = root;
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            int index = Integer.parseInt(((String) tag).substring("binding_".length()));
            if (index < bindings.length && bindings[index] == null) {
                bindings[index] = root;
            }
        }
        int id = root.getId();
        if (viewsWithIds != null && id != View.NO_ID) {
            int index = viewsWithIds.get(id, -1);
            if (index >= 0 && index < bindings.length && bindings[index] == null) {
                bindings[index] = root;
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                M(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }
}
