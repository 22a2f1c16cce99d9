package content;

import android.content.ClipDescription;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/** A shared image/content source: reads an image's size and type, decodes it, and names its URIs. */
public interface DeviceModel2 {
    int loadSize() throws IOException;

    ImageHeaderParser.ImageType getImageType() throws IOException;

    Uri getUri();

    ClipDescription getClipDescription();

    Uri getSecondUri();

    Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException;

    void rewind();
}
