package k0;

import app.camera.PreviewView;

/** The SurfaceView preview implementation. */
public class q_2 extends j_2 {
    public q_2(PreviewView owner, Object transform) {
        super(owner, transform);
    }
}
