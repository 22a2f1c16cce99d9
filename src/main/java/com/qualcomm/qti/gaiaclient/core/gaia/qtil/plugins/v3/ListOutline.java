package com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3;

import java.util.List;

/** Shared tail of a toString method: append a list and the closing character. */
public final class ListOutline {
    private ListOutline() {
    }

    public static String appendListAndClose(StringBuilder builder, List<?> list, char end) {
        return builder.append(list).append(end).toString();
    }
}
