/*
 * Builds a type-0 extras whose map starts as a shallow copy of another extras' LinkedHashMap, or
 * empty by default.
 */
package app.extras;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class ExtrasCopy extends ExtrasBase {
    public ExtrasCopy() {
        this(EmptyExtras.EMPTY);
    }

    public ExtrasCopy(ExtrasBase extrasBase) {
        super(0);
        Intrinsics.checkNotNullParameter(extrasBase, "initialExtras");
        ((LinkedHashMap) this.value).putAll((LinkedHashMap) extrasBase.value);
    }
}
