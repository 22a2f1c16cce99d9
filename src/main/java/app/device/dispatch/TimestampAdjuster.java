package app.device.dispatch;

/** Shifts stream timestamps so playback starts at a chosen time. */
public class TimestampAdjuster {
    public long firstSampleTimestampUs;
}
