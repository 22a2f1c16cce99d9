// Stand-in for the Jieli file-browse SDK's observer dispatch: each call hands one event to one observer.
package com.jieli.filebrowse.callback;

import com.jieli.filebrowse.interfaces.FileObserver;
import java.util.List;

public class FileObserverCbManager {
    public static void a(boolean isEnd, FileObserver observer) { observer.onFileReadStop(isEnd); }

    public static void b(boolean success, FileObserver observer) { observer.OnFlayCallback(success); }

    public static void a(int reason, FileObserver observer) { observer.onFileReadFailed(reason); }

    public static void a(List files, FileObserver observer) { observer.onFileReceiver(files); }

    public static void b(List devices, FileObserver observer) { observer.onSdCardStatusChange(devices); }
}
