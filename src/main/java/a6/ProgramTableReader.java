package a6;

/** Reads the program map table carried on one PID. */
public class ProgramTableReader {
    public final TsDemuxer demuxer;
    public final int pid;

    public ProgramTableReader(TsDemuxer demuxer, int pid) {
        this.demuxer = demuxer;
        this.pid = pid;
    }
}
