/*
 * One shared WxLoginManager, whose callback set exists before any notify call iterates it.
 */
package app.speech;

import java.util.HashSet;

public abstract class WxLoginHolder {
    public static final WxLoginManager wxManager;
    static {
        WxLoginManager manager = new WxLoginManager();
        manager.callbacks = new HashSet();
        wxManager = manager;
    }
}
