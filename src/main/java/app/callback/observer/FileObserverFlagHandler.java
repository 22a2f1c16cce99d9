/*
 * Forwards a delivered callback object to the file-observer manager. The object is cast to
 * FileObserver and passed with the stored boolean: mode 0 calls FileObserverCbManager.b, and any
 * other mode calls FileObserverCbManager.a.
 */
package app.callback.observer;

import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.filebrowse.callback.FileObserverCbManager;
import com.jieli.filebrowse.interfaces.FileObserver;

public final class FileObserverFlagHandler implements CbBasicHelper.ICallbackHandler {
    public final int mode;
    public final boolean flag;

    public FileObserverFlagHandler(boolean z, int i) {
        this.mode = i;
        this.flag = z;
    }

    @Override // com.jieli.bluetooth.tool.callback.CbBasicHelper.ICallbackHandler
    public final void onCallback(Object obj) {
        // Only 0 is matched explicitly. Negative and positive values alike take the default
        // branch.
        switch (this.mode) {
            case 0:
                FileObserverCbManager.b(this.flag, (FileObserver) obj);
                break;
            default:
                FileObserverCbManager.a(this.flag, (FileObserver) obj);
                break;
        }
    }
}
