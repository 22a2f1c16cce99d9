// Stand-in for king's LogX logger (com.github.jenly1314:logx, not served): warnings go to logcat.
package com.king.logx;

import android.util.Log;

public final class LogX {

    private LogX() {
    }

    public static void w(Throwable t) {
        Log.w("LogX", t);
    }
}
