package bitmap;

import android.graphics.Bitmap;
import encoding.EncodeOptions;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Writes a bitmap to a file: PNG when it has alpha, JPEG otherwise. */
public class ImageEncoder {
    public boolean encode(BitmapResource resource, File file, EncodeOptions options) {
        Bitmap bitmap = resource.get();
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
