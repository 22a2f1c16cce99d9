/*
 * Adds nothing to MenuBuilder; the constructor just passes the context through.
 */
package k;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

/** An AppCompat menu. */
public class j_2 extends MenuBuilder {
    public j_2(Context context) {
        super(context);
    }
}
