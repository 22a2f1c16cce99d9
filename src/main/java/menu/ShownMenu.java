package menu;

import androidx.appcompat.view.menu.MenuBuilder;

/** One level of a cascading popup and the menu it shows. */
public class ShownMenu {
    public final MenuBuilder menu;

    public ShownMenu(MenuBuilder menu) {
        this.menu = menu;
    }
}
