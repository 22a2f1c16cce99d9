package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.MediaStore;

import androidx.lifecycle.Observer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the image at url and saves it to the gallery, off the main thread; callback then gets
 * the saved image's content URI string, or null when the download or the save failed.
 */
public final class ImageSaveTask extends AsyncTask<Void, Void, String> {
    private final Context context;
    private final String url;
    private final Observer callback;

    public ImageSaveTask(Context context, String url, Observer callback) {
        this.context = context.getApplicationContext();
        this.url = url;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            Bitmap bitmap;
            try (InputStream in = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                return null;
            }
            return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                    "IMG_" + System.currentTimeMillis(), null);
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String savedUri) {
        if (callback != null) {
            callback.onChanged(savedUri);
        }
    }
}
