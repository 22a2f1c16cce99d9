/*
 * Runnable built from an HttpClient, a SongInfo, a TaskDispatcher and an integer type. It keeps
 * the client as host and the type, which run switches on.
 */
package app.interceptor;

import kotlin.jvm.internal.Intrinsics;

import app.dispatch2.TaskDispatcher;

import com.lzx.starrysky.SongInfo;

public final class InterceptorTask implements Runnable {
    public final int type;
    public final HttpClient host;

    @Override
    public final void run() {
        switch (this.type) {
            default: {
                // checkNotNullParameter throws a NullPointerException naming this$0 when host is
                // null.
                Intrinsics.checkNotNullParameter(this.host, "this$0");
                Intrinsics.checkNotNullParameter(null, "$interceptor");
                throw null;
            }
            case 0: 
        }
        Intrinsics.checkNotNullParameter(this.host, "this$0");
        Intrinsics.checkNotNullParameter(null, "$interceptor");
        throw null;
    }

    public InterceptorTask(HttpClient httpClient, SongInfo songInfo, TaskDispatcher taskDispatcher, int type) {
        this.type = type;
        this.host = httpClient;
    }
}
