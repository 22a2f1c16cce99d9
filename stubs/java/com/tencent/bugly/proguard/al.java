// Stand-in for a Bugly internal (com.tencent.bugly.proguard.al): its logger.
package com.tencent.bugly.proguard;

import android.util.Log;

public final class al {
    private al() {
    }

    public static void c(String message) {
        Log.i("Bugly", message);
    }
}
