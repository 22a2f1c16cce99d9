package android.support.v4.media.session;

import android.app.Activity;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** App helpers merged under one name (R8): saving an image to the gallery and main-thread checks. */
public final class j_2 {
    /** Copies the image file into the device's picture gallery. */
    public static void a(Activity activity, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, file.getName().endsWith(".png") ? "image/png" : "image/jpeg");
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) return;
        try (InputStream in = new FileInputStream(file); OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (Exception e) {
            activity.getContentResolver().delete(uri, null, null);
        }
    }

    /** True on the main thread. */
    public static boolean p() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Fails unless called on the main thread. */
    public static void d() {
        if (!p()) throw new IllegalStateException("Not in application's main thread");
    }
}
