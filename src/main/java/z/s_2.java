package z;

import app.dispatch2.MultiRoleHolder;

/** A camera a preview is requested from: its info (m) and its state observable (d). */
public class s_2 {
    public camera.ServiceHolder info;
    public MultiRoleHolder state;

    public camera.ServiceHolder m() { return info; }

    public MultiRoleHolder d() { return state; }
}
