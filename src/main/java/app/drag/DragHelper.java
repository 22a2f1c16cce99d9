package app.drag;

/**
 * The drag state of a bottom sheet (0 idle, 1 dragging, 2 settling): UiTaskRunnable kind 2 keeps a
 * sheet settling while it moves, kind 4 returns it to idle.
 */
public class DragHelper {
    public int state;

    /** True while the sheet is still being dragged or settling. */
    public boolean isDragging() {
        return state != 0;
    }

    public void settleTo(int state) {
        this.state = state;
    }
}
