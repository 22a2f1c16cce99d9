/*
 * Passes the owner's context, code 32790 and the shared CallbackHost's AppContextHolder to
 * CrashUploader when a context is held. It then removes itself from ListenerRegistry under the
 * class lock and ignores any failure.
 */
package app.core2;

import app.registry.ListenerRegistry;
import app.report.CrashUploader;

public final class Detacher {

    public final AppContextHolder owner;


    public Detacher(AppContextHolder appContextHolder) {
        this.owner = appContextHolder;
    }


    public final void unregister() {
        String str;
        if (owner.context != null) { CrashUploader.upload(owner.context, 32790, (AppContextHolder) CallbackHost.getInstance(owner.context).host, null); }

        str = ListenerRegistry.tag;
        // Locks on the registry class so the removal doesn't run at the same time as other code
        // that also holds this lock.
        synchronized (ListenerRegistry.class) {
            try {
                if (ListenerRegistry.listeners != null) { ListenerRegistry.listeners.remove(this); }
            } catch (Exception ignored) {
                // A failed removal is ignored.
            }
        }
    }

}
