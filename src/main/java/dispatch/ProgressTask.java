package dispatch;

import java.io.File;
import java.util.Comparator;

/** Orders the log files newest first (kind 16, the log list). */
public final class ProgressTask implements Comparator<File> {
    public final int kind;

    public ProgressTask(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(File a, File b) {
        return Long.compare(b.lastModified(), a.lastModified());
    }
}
