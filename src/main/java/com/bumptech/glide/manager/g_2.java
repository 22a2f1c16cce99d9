package com.bumptech.glide.manager;

import app.buffer.BufferHolder;
import app.common.DataCallback;
import app.dispatch.CallbackTask;
import app.dispatch2.TaskDispatcher;

/**
 * R8-merged app interface (not Glide's), implemented by app.login.LoginManager: lifecycle
 * listener registration (v adds and starts, E removes), a readiness flag, and a slice/data-source
 * contract.
 */
public interface g_2 {
    void v(LifecycleListener listener);

    void E(LifecycleListener listener);

    boolean isReady();

    void onDestroy();

    int getOffset(long position);

    int readData(TaskDispatcher taskDispatcher, BufferHolder bufferHolder, int flags);

    CallbackTask createSlice(int start, int length);

    void reset();

    void setDataSource(DataCallback dataCallback);

    Object apply(Object value);
}
