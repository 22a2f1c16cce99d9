/*
 * Handles the reply to the chat-completion request that produces a recording's text summary. Every
 * failure path (transport failure, unsuccessful HTTP status, null body, no choices, null message
 * or empty content) logs, posts FAILED to the trans-state LiveData and passes a short message to
 * the sink's applyTitle. A non-empty answer is shown, handed over for saving under lastUpdate,
 * marked SUCCESS, followed by a wait toast, and then starts P polling through the activity's view
 * model.
 */
package app.viewmodel;

import com.talvelia.audio.R;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.response.ChatGptCompletionsResponse;
import com.selviro.ai.ui.RecordSummaryActivity;

import java.util.List;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import app.speech.DbResultCallback;
import app.speech.RepositoryHolder;
import app.speech.TranscriptRepository;
import app.ui.handlers2.ActivityCallback;
import app.voice.HttpResponse;
import util.Logger2;
import app.format.FileNames;
import app.toast.ToastUtil;
import app.util.StringUtils;

public final class RecordSummaryChatCallback implements ApiCallback {
    public final SummaryViewModel2 viewModel;
    public final ActivityCallback sink;

    public RecordSummaryChatCallback(SummaryViewModel2 viewModel, ActivityCallback sink) {
        this.viewModel = viewModel;
        this.sink = sink;
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        FileNames.logFailure(t,new StringBuilder("textSummaryGpt onFailure "),"RecordSummaryViewModel");
        viewModel.getTransStateData().postValue(RecordSummaryState.FAILED);//显示失败
        sink.applyTitle("textSummaryGpt onFailure");//展示一条气泡

    }

    @Override
    public void onResponse(ApiCall call, CallbackAdapter data) {
        // The adapter carries the HTTP response in primary and the parsed body in secondary; both
        // are cast without checks.
        HttpResponse response = (HttpResponse) data.primary;
        if (response.isSuccessful()) {
            ChatGptCompletionsResponse body = (ChatGptCompletionsResponse) data.secondary;
            Logger2.debug("RecordSummaryViewModel", "chatCompletions " + body);
            if (body == null) {
                Logger2.error("RecordSummaryViewModel","chatCompletions response error");
                viewModel.getTransStateData().postValue(RecordSummaryState.FAILED);//显示失败
                sink.applyTitle("chatCompletions response error");
                return;
            }
            List<ChatGptCompletionsResponse.Choices> choices = body.getChoices();
            if (choices != null && !choices.isEmpty()) {
                // Only the first choice is read; any further choices are ignored.
                ChatGptMessages messages = choices.get(0).getMessage();
                if (messages == null) {
                    Logger2.error("RecordSummaryViewModel","chatCompletions messages error");
                    viewModel.getTransStateData().postValue(RecordSummaryState.FAILED);//显示失败
                    sink.applyTitle("chatCompletions messages error");
                    return;
                }
                String answer = messages.getContent();
                Logger2.debug("RecordSummaryViewModel","content " + answer);
                // An empty answer is a failure: FAILED is set and a message is shown.
                if(!StringUtils.isEmpty(answer)) {
                    // This is the same flag RecordSummaryHandler sets when a stored summary is
                    // loaded, so it marks that summary text exists.
                    viewModel.summaryFinished = true;
                    viewModel.getResultData().postValue(answer);//显示总结结果
                    //保存到数据
                    TranscriptRepository repository = RepositoryHolder.instance;
                    // lastUpdate serves as the record id here, matching the key used for the saved
                    // task ids.
                    repository.queryRecordInfo(viewModel.lastUpdate, new DbResultCallback(repository, answer, 5));
                    viewModel.getTransStateData().postValue(RecordSummaryState.SUCCESS);
                    // sink.target must be a RecordSummaryActivity, or these casts throw.
                    ToastUtil.show(((RecordSummaryActivity)sink.target), ((RecordSummaryActivity)sink.target).getString(R.string.ysai_task_wait_tip));
                    ((RecordSummaryActivity)sink.target).viewModel.startPPolling();
                    // A pending trans poll on this view model is cancelled and dropped;
                    // transPolling is cleared only when a future existed.
                    if (viewModel.transPollFuture != null) {
                        viewModel.transPollFuture.cancel(true);
                        viewModel.transPollFuture = null;
                        viewModel.transPolling = false;
                    }

                } else {
                    Logger2.error("RecordSummaryViewModel","chatCompletions content error");
                    viewModel.getTransStateData().postValue(RecordSummaryState.FAILED);//显示失败
                    sink.applyTitle("chatCompletions content error");
                }
            } else {
                Logger2.error("RecordSummaryViewModel","chatCompletions choices error");
                viewModel.getTransStateData().postValue(RecordSummaryState.FAILED);//显示失败
                sink.applyTitle("chatCompletions choices error");
            }
        } else {
            Logger2.error("RecordSummaryViewModel","response failed");
            viewModel.getTransStateData().postValue(RecordSummaryState.FAILED);//显示失败
            sink.applyTitle("response failed");
        }
    }
}
