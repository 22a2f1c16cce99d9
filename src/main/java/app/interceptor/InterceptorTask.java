package app.interceptor;

import af.i;

import app.dispatch2.TaskDispatcher;

import com.lzx.starrysky.SongInfo;

public final class InterceptorTask implements Runnable {
    public final int type;
    public final HttpClient host;

    @Override
    public final void run() {
        // Type 0 and every other type run the same two checks on the client and then throw, so run
        // never returns normally.
        switch (this.type) {
            default: {
                i.e(this.host, "this$0");
                i.e(null, "$interceptor");
                throw null;
            }
            case 0: 
        }
        i.e(this.host, "this$0");
        i.e(null, "$interceptor");
        throw null;
    }

    public InterceptorTask(HttpClient httpClient, SongInfo songInfo, TaskDispatcher taskDispatcher, int type) {
        this.type = type;
        this.host = httpClient;
    }
}
