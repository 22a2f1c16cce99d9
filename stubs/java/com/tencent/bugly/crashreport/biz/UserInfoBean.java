// Stand-in for the Bugly class com.tencent.bugly.crashreport.biz.UserInfoBean: only the field the app writes (f = upload time).
package com.tencent.bugly.crashreport.biz;

public class UserInfoBean {
    public long f;
}
