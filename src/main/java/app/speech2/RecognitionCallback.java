/*
 * Callback contract for a recognition run: start, success, or error message.
 */
package app.speech2;

/**
 * 回调接口类，用于监听识别过程的开始、成功与出错
 */
public interface RecognitionCallback {

    public void onStart();
    public void onSuccess();
    public void onError(String error);

}
