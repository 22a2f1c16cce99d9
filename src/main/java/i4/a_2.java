package i4;

import android.content.res.AssetManager;

/** Opens an asset as loadable data. */
public interface a_2 {
    com.bumptech.glide.load.data.DataFetcher k(AssetManager assets, String path);
}
