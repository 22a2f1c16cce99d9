/*
 * Receives the chosen items as a list, or a cancel notice instead.
 */
package ui.callback;

import java.util.ArrayList;

public interface SelectionListener {
    void onSelected(ArrayList items);

    void onCancel();
}
