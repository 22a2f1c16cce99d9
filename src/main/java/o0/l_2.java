package o0;

import java.util.HashMap;

/** A small map (wrapped menus by framework menu). */
public class l_2 extends HashMap {
}
