package yf;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/** Files for new camera pictures. */
public final class d_2 {
    private d_2() {
    }

    /** The file a camera picture is written to: outDir (or the app's pictures folder) / fileName. */
    public static File e(Context context, int chooseMode, String fileName, Object format, String outDir) {
        File dir = TextUtils.isEmpty(outDir) ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) : new File(outDir);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        String name = TextUtils.isEmpty(fileName) ? cb.a_2.c("IMG_") + ".jpg" : fileName;
        return new File(dir, name);
    }
}
