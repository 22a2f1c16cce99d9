package cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/** An in-memory cache of decoded images by URL. */
public class CacheStore extends LruCache<String, Bitmap[]> {
    public CacheStore(int maxSize) {
        super(maxSize);
    }
}
