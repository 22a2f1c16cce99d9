package app.device.dispatch;

/** Turns stream clock values into media timestamps (microseconds from 90 kHz ticks). */
public class TimestampConverter {
    public long adjust(long ticks) {
        return ticks * 1000000L / 90000L;
    }
}
