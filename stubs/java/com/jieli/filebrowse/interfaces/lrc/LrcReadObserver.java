// Stand-in for the Jieli file-browse SDK's lyrics-read observer.
package com.jieli.filebrowse.interfaces.lrc;

public interface LrcReadObserver {
    void onLrcReadFailed(int reason);
}
