package na;

import com.luck.picture.lib.entity.LocalMedia;

/** A picture picker screen: builds the picked media (W), confirms it (Y == 0 ok), then a0/p0. */
public abstract class e_2 {
    /** The picker's camera settings. */
    public final oa.a_2 Z = new oa.a_2();

    /** The screen it is shown in (getActivity). */
    public abstract android.app.Activity h();

    /** Its context (requireContext). */
    public abstract android.content.Context b0();

    /** Starts the intent for a result (startActivityForResult). */
    public abstract void V(android.content.Intent intent, int requestCode);

    /** Shows or hides the explanation of the permissions being asked for. */
    public abstract void onPermissionExplainEvent(boolean show, String[] permissions);

    /** The permissions were refused. */
    public abstract void e0(String[] permissions);

    public abstract void p0();

    public abstract LocalMedia W(String path);

    public abstract int Y(LocalMedia media, boolean isCamera);

    public abstract void a0();
}
