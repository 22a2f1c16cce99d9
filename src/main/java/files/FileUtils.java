package files;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File helpers, and the account region code that the verification-code requests send. */
public class FileUtils {

    protected FileUtils() {
    }

    /** The region code of an app language ("zh" is 1, any other is 2). */
    public static int getCountryCode(String language) {
        return "zh".equalsIgnoreCase(language) ? 1 : 2;
    }

    public static int toRegionCode(String language) {
        return getCountryCode(language);
    }

    public static int getDeviceId(String language) {
        return getCountryCode(language);
    }

    public static int getDeviceType(String language) {
        return getCountryCode(language);
    }

    /** Deletes the file, or the folder with everything in it. */
    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return delete(path);
    }

    /** Copies the content at uri to path; null when it cannot be read or written. */
    public static File copyUriToFile(Context context, Uri uri, String path) {
        File file = new File(path);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
