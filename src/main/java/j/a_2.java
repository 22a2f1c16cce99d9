package j;

/** An AppCompat action mode as the action-mode callback wrapper receives it. */
public abstract class a_2 extends androidx.appcompat.view.ActionMode {
}
