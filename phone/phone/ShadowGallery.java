package phone;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone's gallery as the app reads a picked picture (MediaStore.Images.Media.getBitmap): the
 * picture's own pixels, read through the content resolver as the framework reads them (Robolectric's
 * own shadow gives a blank 100x100 image). Use it with @Config(shadows = ShadowGallery.class).
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowGallery {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
