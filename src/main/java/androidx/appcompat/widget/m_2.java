package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * Stand-in under its R8 name for the action-menu presenter's state (no public appcompat API): its
 * menu c, the id y of the open sub-menu and the callback e. No app code builds one.
 */
public class m_2 {
    public MenuBuilder c;
    public int y;
    public MenuPresenter.Callback e;
}
