/*
 * Keeps one shared v3_2, built with argument 4, for all readers.
 */
package app.device;

import androidx.appcompat.widget.v3_2;

public abstract class ResultHolder {
    public static final v3_2 results = new v3_2(4);
}
