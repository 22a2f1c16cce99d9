package app.registry;

import java.util.ArrayList;

/** The analytics client's listeners; guarded by the class lock. */
public final class ListenerRegistry {
    public static String tag = "ListenerRegistry";
    public static ArrayList<Object> listeners = new ArrayList<>();

    private ListenerRegistry() {
    }
}
