package app.media.container;

import android.util.SparseArray;

import app.device.dispatch.CommandFrame;
import app.media.MediaParseException;
import app.media.io.MediaInput;

import java.io.IOException;
import java.util.ArrayList;

/** State of a Matroska (EBML) reader: the segment, the cues, the current track and block. */
public abstract class EbmlExtractor {
    public final VarintReader varintReader = new VarintReader();
    public final SparseArray tracks = new SparseArray();
    public CommandFrame scratch;
    public CommandFrame seekIdBuffer;
    public CommandFrame blockAdditionalBuffer;
    public TrackInfo currentTrack;
    public long timecodeScale = 1000000L;
    public long segmentContentPosition = -1L;
    public int seekEntryId;
    public long seekEntryPosition;
    public ArrayList<Long> cueTimesUs;
    public ArrayList<Long> cueClusterPositions;
    public boolean cuePositionSeen;
    public long clusterTimecodeUs;
    public int blockState;
    public int blockTrackNumber;
    public int blockTrackNumberLength;
    public int blockSampleCount;
    public int blockSampleIndex;
    public int[] blockSampleSizes;
    public long blockTimeUs;
    public long blockDurationUs;
    public int blockFlags;
    public int blockAdditionalId;
    public boolean blockHasReferenceBlock;

    public long scaleTimecodeToUs(long timecode) {
        return timecode * timecodeScale / 1000L;
    }

    public void checkInTrackEntry(int id) throws MediaParseException {
        if (currentTrack == null) {
            throw new MediaParseException("Element " + id + " must be in a TrackEntry");
        }
    }

    public void checkInCues(int id) throws MediaParseException {
        if (cueTimesUs == null || cueClusterPositions == null) {
            throw new MediaParseException("Element " + id + " must be in a Cues");
        }
    }

    /** Makes sure the first length bytes of the block header are in scratch. */
    public abstract void readScratch(MediaInput input, int length) throws IOException;

    /** Writes up to size bytes of sample data to the track's output; returns the bytes written. */
    public abstract int writeSampleData(MediaInput input, TrackInfo track, int size) throws IOException;

    public abstract void commitSample(TrackInfo track, long timeUs, int flags, int size, int offset);
}
