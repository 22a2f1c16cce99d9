/*
 * Hands a stored list and the delivered FileObserver to FileObserverCbManager: mode 0 calls a, and
 * any other mode calls b. The constructor keeps the caller's list reference rather than a copy, so
 * changes made to that list before the callback runs are what the manager receives.
 */
package app.callback.observer;

import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.filebrowse.callback.FileObserverCbManager;
import com.jieli.filebrowse.interfaces.FileObserver;

import java.util.List;

public final class FileObserverListHandler implements CbBasicHelper.ICallbackHandler {
    public final int mode;
    public final List files;

    public FileObserverListHandler(int i, List list) {
        this.mode = i;
        this.files = list;
    }

    @Override // com.jieli.bluetooth.tool.callback.CbBasicHelper.ICallbackHandler
    public final void onCallback(Object obj) {
        switch (this.mode) {
            case 0:
                FileObserverCbManager.a(this.files, (FileObserver) obj);
                return;
            default:
                FileObserverCbManager.b(this.files, (FileObserver) obj);
                return;
        }
    }
}
