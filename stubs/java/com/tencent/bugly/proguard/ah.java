// Stand-in for a Bugly internal (com.tencent.bugly.proguard.ah): the user-info upload callback, as the app implements it.
package com.tencent.bugly.proguard;

public interface ah {
    void a(boolean success, String message);
}
