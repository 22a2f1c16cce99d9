package cache;

import android.content.Context;

import java.io.File;

/** The player's media cache: a directory (under the app cache when not absolute) with a size limit in bytes. */
public final class MediaCache {
    public final File dir;
    public final long maxBytes;

    public MediaCache(Context context, String cacheDir, long maxBytes) {
        File base = context != null ? context.getCacheDir() : null;
        this.dir = cacheDir == null || cacheDir.isEmpty() ? new File(base, "starrysky") : new File(cacheDir).isAbsolute() ? new File(cacheDir) : new File(base, cacheDir);
        this.maxBytes = maxBytes;
        dir.mkdirs();
    }
}
