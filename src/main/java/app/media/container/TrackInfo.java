/*
 * Holds what one Matroska TrackEntry declares, as plain public fields filled in as its elements
 * are read; nothing here checks or derives a value, and an unset field keeps Java's default of
 * zero, false or null.
 */
package app.media.container;

import app.media.io.EncryptionKeyData;

/** What a Matroska TrackEntry declares about one track. */
public class TrackInfo {
    public Object output;
    public String codecId;
    public int number;
    public int type;
    public boolean flagDefault;
    public boolean flagForced;
    /**
     * An int of nanoseconds, so it holds at most 2,147,483,647 ns, about 2.15 seconds.
     */
    public int defaultSampleDurationNs;
    public int maxBlockAdditionId;
    public int blockAddIdType;
    public byte[] blockAddIdExtraData;
    public byte[] codecPrivate;
    public byte[] compressionSettings;
    public EncryptionKeyData encryptionKey;
    public long codecDelayNs;
    public long seekPreRollNs;
    public int channelCount;
    public int audioBitDepth;
    public int width;
    public int height;
    public int displayWidth;
    public int displayHeight;
    public int displayUnit;
    public int stereoMode;
    public int projectionType;
    public byte[] projectionData;
    public boolean hasColorInfo;
    public int colorSpace;
    public int colorRange;
    public int colorTransfer;
    public int maxContentLuminance;
    public int maxFrameAverageLuminance;
}
