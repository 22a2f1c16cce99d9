package textureview;

import async.ParamHolder;

/** Completes the holder with the outcome of providing a surface. */
public final class SurfaceResultCallback {
    public final int kind;
    public final ParamHolder holder;

    public SurfaceResultCallback(int kind, ParamHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    public void accept(Object result) {
        holder.set(result);
    }
}
