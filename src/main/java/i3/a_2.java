package i3;

import java.io.File;

import ui.callback.PathCallback;
import util.Logger2;

/**
 * The image compressor's two small roles (Luban's, inlined in UserInfoActivity.compressImages).
 * Kind 16 is the request builder: b the Context, c the list of mg.b_2 image sources. Kind 29 is the
 * listener of one compression run: it tells the PathCallback (source, compressed path), or
 * (source, null) on failure so the caller can fall back to the source.
 */
public final class a_2 {
    public final int kind;
    public Object b;
    public Object c;
    public final Object owner;
    public final PathCallback callback;

    public a_2(int kind, boolean unused) {
        this.kind = kind;
        this.owner = null;
        this.callback = null;
    }

    public a_2(Object owner, int kind, PathCallback callback) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    public void onStart() {
    }

    public void onSuccess(String source, File file) {
        if (callback != null) callback.onPathResolved(source, file.getAbsolutePath());
    }

    /** The compression of source failed. */
    public void A(String source, Throwable error) {
        Logger2.error("ImageCompress", "compress " + source + " failed: " + error);
        if (callback != null) callback.onPathResolved(source, null);
    }
}
