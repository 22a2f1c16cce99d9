/*
 * Relays a delivered observer together with a stored int. Mode 0 casts the object to FileObserver
 * and calls FileObserverCbManager.a with the type. Any other mode casts it to LrcReadObserver and
 * calls LrcReadObserverCbManager.a instead.
 */
package app.callback.observer;

import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.filebrowse.callback.FileObserverCbManager;
import com.jieli.filebrowse.callback.LrcReadObserverCbManager;
import com.jieli.filebrowse.interfaces.FileObserver;
import com.jieli.filebrowse.interfaces.lrc.LrcReadObserver;

public final class FileObserverIdHandler implements CbBasicHelper.ICallbackHandler {
    public final int mode;
    public final int type;

    public FileObserverIdHandler(int type, int i) {
        this.mode = i;
        this.type = type;
    }

    @Override // com.jieli.bluetooth.tool.callback.CbBasicHelper.ICallbackHandler
    public final void onCallback(Object obj) {
        // The object's runtime type must match the mode. A FileObserver delivered to a non-zero
        // mode, or an LrcReadObserver delivered to mode 0, throws ClassCastException before any
        // manager is called.
        switch (this.mode) {
            case 0:
                FileObserverCbManager.a(this.type, (FileObserver) obj);
                break;
            default:
                LrcReadObserverCbManager.a(this.type, (LrcReadObserver) obj);
                break;
        }
    }
}
