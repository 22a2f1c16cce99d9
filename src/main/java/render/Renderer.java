package render;

import android.opengl.GLES20;
import android.view.Surface;

import java.util.HashMap;

/** The GL renderer that draws camera frames into output surfaces. */
public final class Renderer {
    /** The state a surface starts in before anything is drawn into it. */
    public static final Object EMPTY_STATE = new Object();
    public final HashMap<Surface, Object> surfaces = new HashMap<>();
    public int textureId;
    public boolean enabled;
    public boolean prepared;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Creates the external texture frames are drawn from, once. */
    public void prepare() {
        if (prepared) return;
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        textureId = ids[0];
        prepared = true;
    }
}
