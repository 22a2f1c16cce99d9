package a6;

/** Collects the sections of one PID and hands each complete one to its reader. */
public class SectionReader {
    public final Object reader;

    public SectionReader(Object reader) {
        this.reader = reader;
    }
}
