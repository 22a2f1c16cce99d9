/*
 * Handles the HTTP reply to a GPT summary request for SummaryViewModel3. A failed call, a
 * non-success status, or a null response, choices list, message or empty content each logs the
 * problem, posts FAILED to getMindMapState and sends a short reason to TaggedHandler.showSummary.
 * Content that is not empty is posted to getContentLive and handed with a record lookup by
 * lastTime to a DbResultCallback, then the state is set to SUCCESS. After that the activity shows
 * a wait toast, mind-map polling starts and summary polling is stopped, with its task cancelled.
 */
package app.viewmodel;

import com.talvelia.audio.R;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.response.ChatGptCompletionsResponse;
import com.selviro.ai.ui.CallTransSummaryActivity;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import app.dispatch3.TaggedHandler;
import app.speech.DbResultCallback;
import app.speech.RepositoryHolder;
import app.speech.TranscriptRepository;
import app.voice.HttpResponse;
import app.format.FileNames;
import app.util.StringUtils;
import app.toast.ToastUtil;
import util.Logger2;

import java.util.List;

/**
 * GPT 总结请求回调，处理文本总结结果并更新状态
 */

public final class SummaryGptCallback implements ApiCallback {

    /**
     * View model whose state, content and polling fields are updated on every outcome.
     */
    public final SummaryViewModel3 owner;
    /**
     * Its target must be a CallTransSummaryActivity; the success path casts it to show the toast
     * and start mind-map polling.
     */
    public final TaggedHandler view;

    /**
     * 创建回调实例
     *
     * @param owner SummaryViewModel3 实例
     * @param view  TaggedHandler，负责回调和通知视图
     */
    public SummaryGptCallback(SummaryViewModel3 owner, TaggedHandler view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        FileNames.logFailure(t, new StringBuilder("textSummaryGpt onFailure "), "CallTransSummaryViewModel");
        owner.getMindMapState().postValue(ProcessState.FAILED);
        view.showSummary("textSummaryGpt onFailure");
    }

    @Override
    public void onResponse(ApiCall call, CallbackAdapter response) {
        // primary carries the raw HTTP response and secondary the parsed body; the status is
        // checked before the body is read.
        HttpResponse httpResponse = (HttpResponse) response.primary;
        if (httpResponse.isSuccessful()) {
            ChatGptCompletionsResponse resp = (ChatGptCompletionsResponse) response.secondary;
            Logger2.debug("CallTransSummaryViewModel", "chatCompletions " + resp);
            if (resp == null) {
                Logger2.error("CallTransSummaryViewModel", "chatCompletions response error");
                owner.getMindMapState().postValue(ProcessState.FAILED);
                view.showSummary("chatCompletions response error");
                return;
            }
            List<ChatGptCompletionsResponse.Choices> choices = resp.getChoices();
            if (choices == null || choices.isEmpty()) {
                Logger2.error("CallTransSummaryViewModel", "chatCompletions choices error");
                owner.getMindMapState().postValue(ProcessState.FAILED);
                view.showSummary("chatCompletions choices error");
                return;
            }
            // Only the first choice is used; any others are ignored.
            ChatGptMessages messages = choices.get(0).getMessage();
            if (messages == null) {
                Logger2.error("CallTransSummaryViewModel", "chatCompletions messages error");
                owner.getMindMapState().postValue(ProcessState.FAILED);
                view.showSummary("chatCompletions messages error");
                return;
            }
            String content = messages.getContent();
            Logger2.debug("CallTransSummaryViewModel", "content " + content);
            // Empty content sets FAILED and is shown, like the other checks.
            if (!StringUtils.isEmpty(content)) {
                owner.hasResult = true;
                owner.getContentLive().postValue(content);
                TranscriptRepository repository = RepositoryHolder.repository;
                long id = owner.lastTime;
                // lastTime serves as the record id for the lookup; the DbResultCallback with kind
                // 3 receives the content alongside the queried record.
                repository.queryCallTransInfo(id, new DbResultCallback(repository, content, 3));
                owner.getMindMapState().postValue(ProcessState.SUCCESS);
                CallTransSummaryActivity activity = (CallTransSummaryActivity) view.target;
                ToastUtil.show(activity, activity.getString(R.string.ysai_task_wait_tip));
                // Mind-map polling is started through the activity's viewModel field, not through
                // owner.
                activity.viewModel.startMindMapPolling();
                // Summary polling is stopped only after a usable result, so the failure paths
                // leave the polling flag and task as they were.
                owner.summaryPolling = false;
                if (owner.summaryTask != null) {
                    owner.summaryTask.cancel(true);
                    owner.summaryTask = null;
                }
            } else {
                Logger2.error("CallTransSummaryViewModel", "chatCompletions content error");
                owner.getMindMapState().postValue(ProcessState.FAILED);
                view.showSummary("chatCompletions content error");
            }
        } else {
            Logger2.error("CallTransSummaryViewModel", "response failed");
            owner.getMindMapState().postValue(ProcessState.FAILED);
            view.showSummary("response failed");
        }
    }
}
