package z;

import android.graphics.Rect;

/**
 * R8-merged app interface: a camera control (ExtrasBase forwards to the one it wraps): k refreshes,
 * l/g set and get the options, a starts a focus action, e sets the flash mode, c the zoom ratio, f the
 * torch, d gives the sensor area, i adds the control's settings to a session builder.
 */
public interface p_2 {
    void k();

    void l(z_2 config);

    m8.a_2 a(x.u_2 action);

    void e(int mode);

    m8.a_2 c(float ratio);

    Rect d();

    z_2 g();

    m8.a_2 f(boolean enabled);

    void i(w0_2 builder);
}
