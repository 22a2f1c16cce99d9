package app.ui.attrs;

/** A page that shows which items are selected. */
public class SelectionFragment {
    public int[] selection;

    public static void applySelection(SelectionFragment fragment, int[] selection) {
        fragment.selection = selection;
    }
}
