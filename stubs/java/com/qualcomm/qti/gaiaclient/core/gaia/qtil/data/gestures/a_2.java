// Stand-in for a Qualcomm GAIA client internal under its R8 name (gestures.a_2): a key filter.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.gestures;

import java.util.function.Predicate;

/** Kind 1 matches the keys equal to the given device address. */
public final class a_2 implements Predicate<Object> {
    public final int kind;
    public final Object value;

    public a_2(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public boolean test(Object key) {
        return value != null && value.equals(key);
    }
}
