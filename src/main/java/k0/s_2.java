package k0;

import app.camera.PreviewView;
import com.jieli.bluetooth.impl.callback.r_2;
import java.util.concurrent.atomic.AtomicReference;

/** The TextureView preview implementation: release listener (l), surface token (g), request (h). */
public class s_2 extends j_2 {
    public boolean i_2;
    public AtomicReference k;
    public r_2 l;
    public p0.k_2 g;
    public x.f1_2 h;

    public s_2(PreviewView owner, Object transform) {
        super(owner, transform);
    }
}
