// Stand-in for the Jieli file-browse SDK's lyrics-observer dispatch.
package com.jieli.filebrowse.callback;

import com.jieli.filebrowse.interfaces.lrc.LrcReadObserver;

public class LrcReadObserverCbManager {
    public static void a(int reason, LrcReadObserver observer) { observer.onLrcReadFailed(reason); }
}
