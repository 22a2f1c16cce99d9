package a6;

import android.util.SparseArray;

/** State of a transport-stream reader: its section readers by PID and the programs left to map. */
public class TsDemuxer {
    public final SparseArray readers = new SparseArray();
    public int remainingPrograms;
    public int mode;
}
