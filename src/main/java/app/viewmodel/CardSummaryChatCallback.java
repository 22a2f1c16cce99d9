/*
 * Handles the reply to the chat-completion request that produces a long-recording card's text
 * summary. Every failure path (transport failure, unsuccessful HTTP status, null body, no choices,
 * null message or empty content) logs, posts FAILED to the play-state LiveData and passes a short
 * message to the sink's onError. A non-empty answer is shown, handed over for saving, marked
 * SUCCESS, followed by a wait toast, and then starts content polling through the activity's view
 * model.
 */
package app.viewmodel;

import com.talvelia.audio.R;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.response.ChatGptCompletionsResponse;
import com.selviro.ai.ui.CardRecordSummaryActivity;

import java.util.List;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import app.speech.DbResultCallback;
import app.speech.RepositoryHolder;
import app.speech.TranscriptRepository;
import app.voice.ActivityCallback;
import app.voice.HttpResponse;
import util.Logger2;
import app.format.FileNames;
import app.toast.ToastUtil;
import app.util.StringUtils;

public final class CardSummaryChatCallback implements ApiCallback {
    public final CardRecordSummaryViewModel viewModel;
    public final ActivityCallback sink;

    public CardSummaryChatCallback(CardRecordSummaryViewModel viewModel, ActivityCallback sink) {
        this.viewModel = viewModel;
        this.sink = sink;
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        FileNames.logFailure(t,new StringBuilder("textSummaryGpt onFailure "),"CardRecordSummaryViewModel");
        viewModel.getPlayStateLiveData().postValue(CardRecordSummaryState.FAILED);//显示失败
        sink.onError("textSummaryGpt onFailure");//展示一条气泡

    }

    @Override
    public void onResponse(ApiCall call, CallbackAdapter data) {
        // The adapter carries the HTTP response in primary and the parsed body in secondary; both
        // are cast without checks, so the caller must fill them in that shape.
        HttpResponse response = (HttpResponse) data.primary;
        if (response.isSuccessful()) {
            ChatGptCompletionsResponse body = (ChatGptCompletionsResponse) data.secondary;
            Logger2.debug("CardRecordSummaryViewModel", "chatCompletions " + body);
            if (body == null) {
                Logger2.error("CardRecordSummaryViewModel","chatCompletions response error");
                viewModel.getPlayStateLiveData().postValue(CardRecordSummaryState.FAILED);//显示失败
                sink.onError("chatCompletions response error");
                return;
            }
            List<ChatGptCompletionsResponse.Choices> choices = body.getChoices();
            if (choices != null && !choices.isEmpty()) {
                // Only the first choice is read; any further choices are ignored.
                ChatGptMessages messages = choices.get(0).getMessage();
                if (messages == null) {
                    Logger2.error("CardRecordSummaryViewModel","chatCompletions messages error");
                    viewModel.getPlayStateLiveData().postValue(CardRecordSummaryState.FAILED);//显示失败
                    sink.onError("chatCompletions messages error");
                    return;
                }
                String answer = messages.getContent();
                Logger2.debug("CardRecordSummaryViewModel","content " + answer);
                // An empty answer sets FAILED and reports an error message.
                if(!StringUtils.isEmpty(answer)) {
                    // This is the same flag CardSummaryHandler sets when it loads a stored
                    // summary, so it marks that summary text is present.
                    viewModel.busy = true;
                    viewModel.getErrorLiveData().postValue(answer);//显示总结结果
                    //保存到数据
                    TranscriptRepository repository = RepositoryHolder.instance;
                    // The answer goes to DbResultCallback together with the row found by recordId,
                    // the same id the task keys and the handler use.
                    repository.queryRecordInfo(viewModel.recordId, new DbResultCallback(repository, answer, 5));
                    viewModel.getPlayStateLiveData().postValue(CardRecordSummaryState.SUCCESS);
                    // sink.target must be a CardRecordSummaryActivity, or these casts throw.
                    ToastUtil.show(((CardRecordSummaryActivity)sink.target), ((CardRecordSummaryActivity)sink.target).getString(R.string.ysai_task_wait_tip));
                    ((CardRecordSummaryActivity)sink.target).viewModel.startContentPolling();
                    // A pending content poll on this view model is cancelled and dropped;
                    // contentPolling is cleared only when a future existed, so it keeps its value
                    // when none was scheduled.
                    if (viewModel.contentPollFuture != null) {
                        viewModel.contentPollFuture.cancel(true);
                        viewModel.contentPollFuture = null;
                        viewModel.contentPolling = false;
                    }


                } else {
                    Logger2.error("CardRecordSummaryViewModel","chatCompletions content error");
                    viewModel.getPlayStateLiveData().postValue(CardRecordSummaryState.FAILED);//显示失败
                    sink.onError("chatCompletions content error");
                }
            } else {
                Logger2.error("CardRecordSummaryViewModel","chatCompletions choices error");
                viewModel.getPlayStateLiveData().postValue(CardRecordSummaryState.FAILED);//显示失败
                sink.onError("chatCompletions choices error");
            }
        } else {
            Logger2.error("CardRecordSummaryViewModel","response failed");
            viewModel.getPlayStateLiveData().postValue(CardRecordSummaryState.FAILED);//显示失败
            sink.onError("response failed");
        }

    }
}
