/*
 * Forwards each result it receives, cast to ErrorMsg, to one LiveData through postValue, so it is
 * safe to call from a background thread.
 */
package app.viewmodel;

import com.selviro.ai.data.ErrorMsg;

import app.speech2.GenericResultCallback;

/**
 * 用于接收错误结果并转发给指定的 LiveData。
 */
public final class ErrorResultHandler implements
        GenericResultCallback {

    public final int kind;
    public final androidx.lifecycle.MutableLiveData liveData;

    /**
     * 创建错误结果处理器
     *
     * @param holder 用于发布错误信息的 LiveData
     * @param kind   错误处理标识
     */
    public ErrorResultHandler(androidx.lifecycle.MutableLiveData holder, int kind) {
        this.kind = kind;
        this.liveData = holder;
    }

    /**
     * 接收到回调结果后转发至 LiveData
     *
     * @param value 错误信息对象
     */
    @Override
    public void onResult(Object value) {
        // Every kind takes the default branch, so kind does not change behaviour; a value that is
        // not an ErrorMsg throws ClassCastException.
        switch (kind) {
            default:
                ErrorMsg e = (ErrorMsg) value;
                liveData.postValue(e);
                break;
        }
    }
}
