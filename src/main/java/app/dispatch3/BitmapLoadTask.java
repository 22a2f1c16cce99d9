/*
 * Loads a cover image off the main thread: doInBackground fetches and decodes the URL and caches
 * the result under it, then onPostExecute passes the bitmap to the callback on the main thread.
 */
package app.dispatch3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import app.bridge.CallbackAdapter;
import cache.CacheStore;
import java.io.InputStream;
import java.net.URL;

/** Downloads and decodes a cover image, caches it under its URL and hands it to the callback. */
public class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap[]> {
    public final String url;
    public final CallbackAdapter callback;
    public final CacheStore cache;

    public BitmapLoadTask(String url, CallbackAdapter callback, CacheStore cache) {
        this.url = url;
        this.callback = callback;
        this.cache = cache;
    }

    @Override
    protected Bitmap[] doInBackground(Void... voids) {
        try (InputStream in = new URL(url).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // A stream that does not decode yields null, so nothing is cached and no cover is
            // delivered.
            if (bitmap == null) return null;
            Bitmap[] bitmaps = {bitmap};
            cache.put(url, bitmaps);
            return bitmaps;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap[] bitmaps) {
        if (bitmaps != null) callback.updateSongCover(bitmaps[0]);
    }
}
