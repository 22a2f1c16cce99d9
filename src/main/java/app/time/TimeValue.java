/*
 * Holds a time of day in three public int fields; of() stores its arguments without any range
 * check, so values like 25 or -1 are kept as given.
 */
package app.time;

/** A time of day as hour, minute and second. */
public class TimeValue {
    public int hour;
    public int minute;
    public int second;

    public static TimeValue of(int hour, int minute, int second) {
        TimeValue value = new TimeValue();
        value.hour = hour;
        value.minute = minute;
        value.second = second;
        return value;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }
}
