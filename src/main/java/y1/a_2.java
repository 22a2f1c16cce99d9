package y1;

import android.text.Editable;

/** The one editable factory shared by the emoji-aware EditTexts: a is its lock, b the instance, c the layout's change-watcher class. */
public class a_2 extends Editable.Factory {
    public static final Object a = new Object();
    public static volatile a_2 b;
    public static Class c;
}
