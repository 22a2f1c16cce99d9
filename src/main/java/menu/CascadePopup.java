package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/** A cascading popup menu: the menus shown, one per level, and the handler for hover delays. */
public class CascadePopup {
    public final Handler hoverHandler = new Handler(Looper.getMainLooper());
    public final ArrayList<ShownMenu> shownMenus = new ArrayList<>();
}
