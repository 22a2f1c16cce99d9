package renderer;

import app.dispatch2.MultiRoleHolder;

/** An audio renderer; its events go out through eventDispatcher. */
public class RendererHost {
    public MultiRoleHolder eventDispatcher;
}
