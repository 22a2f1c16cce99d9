package r5;

/** R8-merged app interface: maps and formats values (thresholds, times, numbers, a transform). */
public interface ValueMapper {
    boolean checkThreshold(float value);

    boolean isBelowThreshold(float value);

    long adjustTime(long time);

    String formatNumber(Object value);

    float getOffset();

    float getScale();

    boolean isEmpty();
}
