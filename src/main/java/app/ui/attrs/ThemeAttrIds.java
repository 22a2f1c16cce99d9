/*
 * Holds two constant attribute id arrays, one and three entries long.
 */
package app.ui.attrs;

public abstract class ThemeAttrIds {
    public static final int[] singleAttrs = {2130904226};
    public static final int[] tripleAttrs = {2130904028, 2130904029, 2130904030};
}
