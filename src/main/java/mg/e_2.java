/*
 * Turns one image source into an upright JPEG file and reports the outcome through a Handler. run,
 * on a worker thread, posts START, calls compress, then posts SUCCESS with the path and file or
 * ERROR with the path and exception. handleMessage, on the Handler's thread, turns each message
 * into a listener call. compress measures bounds, picks a sample size, decodes, rotates by EXIF
 * and writes the file, opening the source up to three times. handleMessage only sees these
 * messages if d was created with this object as its callback.
 */
package mg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The image compressor (Luban's engine, inlined in UserInfoActivity.compressImages): a the target
 * folder (null: the cache folder), b the size in KB at or under which a file is kept as it is, c the
 * i3.a_2 listener, d the main-thread Handler the results go through. An image is decoded with a
 * power-of-two inSampleSize so its longer side stays within MAX_SIDE, turned upright from its
 * EXIF orientation and written as a JPEG.
 */
public final class e_2 implements Handler.Callback {
    public static final int MAX_SIDE = 1280;
    public static final int QUALITY = 60;
    /**
     * Message what codes shared by run and handleMessage; changing one side alone sends messages
     * to the default branch.
     */
    private static final int START = 0, SUCCESS = 1, ERROR = 2;

    public Object a;
    public int b;
    public Object c;
    public Handler d;

    /** Runs on a worker thread: compresses one source and reports through the Handler. */
    public void run(Context context, b_2 source) {
        d.sendMessage(d.obtainMessage(START));
        try {
            File out = compress(context, source);
            d.sendMessage(d.obtainMessage(SUCCESS, new Object[]{source.getPath(), out}));
        } catch (IOException | RuntimeException e) {
            d.sendMessage(d.obtainMessage(ERROR, new Object[]{source.getPath(), e}));
        }
    }

    public File compress(Context context, b_2 source) throws IOException {
        long length = source.length();
        // Only disk files are returned unchanged: with b = 100, an 80,000-byte file is under
        // 102,400 and comes back as is, with no copy made; a length of 0 or -1 always goes on to
        // compression.
        if (source instanceof c_2 && length > 0 && length <= b * 1024L) {
            return ((c_2) source).file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = source.open()) {
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + source.getPath());
        }
        int sample = 1;
        // Doubles the sample until the longer side, integer-divided, fits: 4000x3000 tries 4000,
        // then 2000, then 1000, so sample ends at 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        // New Options, so inJustDecodeBounds is off and this pass returns pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        // The bounds pass consumed its stream, so the source is opened again.
        try (InputStream in = source.open()) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + source.getPath());
        }
        int degrees = rotation(source);
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap may return the same object; recycling it then would break the bitmap
            // still in use.
            if (rotated != bitmap) bitmap.recycle();
            bitmap = rotated;
        }
        File dir = a != null ? new File(a.toString()) : new File(context.getCacheDir(), "image_compress");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // Names end in the source index, so images of one request written in the same millisecond
        // do not collide.
        File out = new File(dir, System.currentTimeMillis() + "_" + source.index + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } finally {
            // Recycled in finally, so the pixels are freed even when opening or writing the file
            // fails.
            bitmap.recycle();
        }
        return out;
    }

    private static int rotation(b_2 source) {
        try (InputStream in = source.open()) {
            switch (new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                default: return 0;
            }
        } catch (IOException | RuntimeException e) {
            // Unreadable or missing EXIF means no rotation rather than a failed compression.
            return 0;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        i3.a_2 listener = (i3.a_2) c;
        // Without a listener the message is left to the Handler's own handleMessage.
        if (listener == null) return false;
        switch (msg.what) {
            case START:
                listener.onStart();
                return true;
            case SUCCESS: {
                Object[] result = (Object[]) msg.obj;
                listener.onSuccess((String) result[0], (File) result[1]);
                return true;
            }
            case ERROR: {
                Object[] result = (Object[]) msg.obj;
                listener.A((String) result[0], (Throwable) result[1]);
                return true;
            }
            default:
                return false;
        }
    }
}
