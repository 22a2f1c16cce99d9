package app.camera;

import android.content.Context;
import android.widget.FrameLayout;
import androidx.lifecycle.MutableLiveData;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A camera preview view as the app's camera code drives it: mode (a), implementation (b),
 * transform (c), stream state (e), the active stream observer (f), camera info (h_2).
 */
public class PreviewView extends FrameLayout {
    public k0.g_2 a = k0.g_2.PERFORMANCE;
    public k0.j_2 b;
    public Object c;
    public final MutableLiveData e = new MutableLiveData(app.stream.StreamState.IDLE);
    public final AtomicReference f = new AtomicReference();
    public Object h_2;
    public Object k;

    public PreviewView(Context context) {
        super(context);
    }

    /** True when the request is drawn on a TextureView: in compatible mode. */
    public static boolean b(x.f1_2 request, k0.g_2 mode) {
        return mode == k0.g_2.COMPATIBLE;
    }
}
