/*
 * The outcome of uploading one log archive is handled here. A returned URL is appended to the
 * feedback screen's imageList. Exceptions, error codes and a missing URL are only logged, and the
 * flow then continues as it does after a success.
 */
package app.ui.handlers2;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import app.executor.ThreadPool;
import app.log.Logger;
import app.util.StringUtils;
import com.selviro.ai.data.response.UploadFileResponse;
import com.selviro.ai.ui.FeedbackActivity;

/**
 * Reports the result of one log-archive upload. Both paths schedule a follow-up LogUploadTask for
 * the same file and then run the holder's submit action.
 */
public final class LogUploadCallback implements ApiCallback {
    /**
     * Provides the feedback screen and the payload whose a() is called after every outcome.
     */
    public final LogUploadTask holder;
    /**
     * Used only in log text and in the follow-up task, so the same name flows on whatever
     * happened.
     */
    public final String fileName;

    public LogUploadCallback(LogUploadTask holder, String fileName) {
        this.holder = holder;
        this.fileName = fileName;
    }

    @Override // app.bridge.ApiCallback
    public final void onFailure(ApiCall apiCall, Throwable th) {
        LogUploadTask taskDispatcher = this.holder;
        FeedbackActivity feedbackActivity = taskDispatcher.activity;
        int i = FeedbackActivity.INITIAL_VALUE;
        String str = this.fileName;
        Logger.error(feedbackActivity.tag, "日志压缩包上传异常 " + str + " " + th.getMessage());
        ThreadPool.execute(new LogUploadTask(feedbackActivity, str, 1));
        ((com.jieli.bluetooth.impl.callback.r_2) taskDispatcher.payload).a();
    }

    @Override // app.bridge.ApiCallback
    public final void onResponse(ApiCall apiCall, CallbackAdapter callbackAdapter) {
        LogUploadTask taskDispatcher = this.holder;
        FeedbackActivity feedbackActivity = taskDispatcher.activity;
        UploadFileResponse uploadFileResponse = (UploadFileResponse) callbackAdapter.secondary;
        String str = this.fileName;
        // Success requires a body, error code 0 and a non-empty data URL. A failure at any of
        // these steps is logged and nothing is added.
        if (uploadFileResponse == null || uploadFileResponse.getErrorCode() != 0) {
            int i = FeedbackActivity.INITIAL_VALUE;
            Logger.error(feedbackActivity.tag, "日志压缩包上传失败 " + str + " response: " + uploadFileResponse);
        } else {
            UploadFileResponse.Data data = uploadFileResponse.getData();
            if (data == null || StringUtils.isEmpty(data.getUrl())) {
                int i2 = FeedbackActivity.INITIAL_VALUE;
                Logger.error(feedbackActivity.tag, "日志压缩包上传失败，返回数据为空 " + str);
            } else {
                int i3 = FeedbackActivity.INITIAL_VALUE;
                Logger.info(feedbackActivity.tag, "日志压缩包上传成功 " + data.getUrl());
                // Only this path changes imageList. The file name itself is not stored.
                feedbackActivity.imageList.add(data.getUrl());
            }
        }
        // This runs after every response outcome, just as in onFailure, so the follow-up never
        // depends on the upload's result.
        ThreadPool.execute(new LogUploadTask(feedbackActivity, str, 1));
        ((com.jieli.bluetooth.impl.callback.r_2) taskDispatcher.payload).a();
    }
}
