/*
 * A value key for a timeline period: two ids are equal when uid and ad group index match, and
 * hashCode uses the same fields, so ids work as map keys.
 */
package source;

import java.util.Objects;

/** Identifies a period (and an ad in it, if any) of a timeline. */
public final class PeriodId {
    public final Object periodUid;
    public final int adGroupIndex;

    public PeriodId(Object periodUid, int adGroupIndex) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
    }

    public boolean isAd() {
        // -1 marks a period that is not an ad.
        return adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PeriodId)) return false;
        PeriodId other = (PeriodId) o;
        return Objects.equals(periodUid, other.periodUid) && adGroupIndex == other.adGroupIndex;
    }

    @Override
    public int hashCode() {
        return Objects.hash(periodUid, adGroupIndex);
    }
}
