package mg;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** An image source on disk: kind 1 given as a path String, kind 0 as a File. */
public final class c_2 extends b_2 {
    public final File file;

    public c_2(int index, int kind, Object source) {
        super(index);
        this.file = kind == 1 ? new File((String) source) : (File) source;
    }

    @Override
    public InputStream open() throws IOException {
        return new FileInputStream(file);
    }

    @Override
    public String getPath() {
        return file.getAbsolutePath();
    }

    @Override
    public long length() {
        return file.length();
    }
}
