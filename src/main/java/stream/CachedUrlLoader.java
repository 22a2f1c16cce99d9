package stream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;

/** Loads image URLs over HTTP; cache is the url cache the loader was built with. */
public final class CachedUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    public final Object cache;

    public CachedUrlLoader(Object cache) {
        this.cache = cache;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
        return new LoadData<>(url, new HttpUrlFetcher(url, 2500));
    }

    @Override
    public boolean handles(GlideUrl url) {
        return true;
    }
}
