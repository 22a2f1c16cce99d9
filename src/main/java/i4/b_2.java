package i4;

import android.content.res.AssetManager;

/** Loads asset files (kind 0: as streams) through the opener. */
public class b_2 implements s_2 {
    public final AssetManager assets;
    public final int kind;
    public final a_2 opener;

    public b_2(AssetManager assets, int kind, a_2 opener) {
        this.assets = assets;
        this.kind = kind;
        this.opener = opener;
    }
}
