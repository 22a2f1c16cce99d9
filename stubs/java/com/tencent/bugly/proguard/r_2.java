// Stand-in for a Bugly internal (com.tencent.bugly.proguard.r under its R8 name): the user-info store.
package com.tencent.bugly.proguard;

import com.tencent.bugly.crashreport.biz.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

public class r_2 {
    public final List<UserInfoBean> saved = new ArrayList<>();

    /** Saves (or replaces) a user-info record. */
    public static void a(r_2 store, UserInfoBean bean, boolean replace) {
        synchronized (store.saved) {
            if (replace) {
                store.saved.remove(bean);
            }
            store.saved.add(bean);
        }
    }
}
