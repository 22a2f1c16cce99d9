package na;

import com.luck.picture.lib.entity.LocalMedia;

/** A picture picker screen: builds the picked media (W), confirms it (Y == 0 ok), then a0/p0. */
public abstract class e_2 {
    public abstract void p0();

    public abstract LocalMedia W(String path);

    public abstract int Y(LocalMedia media, boolean isCamera);

    public abstract void a0();
}
