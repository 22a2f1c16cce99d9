/*
 * Handles the chat-completion reply to a mind map summary request made for SummaryViewModel3. Each
 * failure path posts FAILED to the summary state and shows a short error text through the
 * EventRouter: an unsuccessful reply, a missing body, no choices, no message, empty content or a
 * transport error. On success the first choice's content is posted, and it is handed with lastTime
 * to the repository's queryCallTransInfo. The state then becomes SUCCESS, a wait toast is shown,
 * mind map polling starts on the activity's view model and any pending summary poll is cancelled.
 */
package app.viewmodel;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import app.events.EventRouter;
import app.logging.ErrorLogger;
import app.speech.DbResultCallback;
import app.speech.RepositoryHolder;
import app.speech.TranscriptRepository;
import app.util.StringUtils;
import app.toast.ToastUtil;
import util.Logger2;
import app.voice.HttpResponse;
import com.talvelia.audio.R;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.response.ChatGptCompletionsResponse;
import com.selviro.ai.ui.CallTransSummaryActivity;

import java.util.List;
import java.util.concurrent.Future;

public final class MindMapSummaryCallback implements ApiCallback {
    public final SummaryViewModel3 viewModel;
    public final EventRouter view;

    public MindMapSummaryCallback(SummaryViewModel3 viewModel, EventRouter view) {
        this.viewModel = viewModel;
        this.view = view;
    }

    @Override
    public final void onResponse(ApiCall apiCall, CallbackAdapter adapter) {
        // The adapter's primary slot holds the raw HttpResponse and its secondary slot the parsed
        // body, which is only read after the reply reports success.
        if (((HttpResponse) adapter.primary).isSuccessful()) {
            ChatGptCompletionsResponse response = (ChatGptCompletionsResponse) adapter.secondary;

            Logger2.debug("CallTransSummaryViewModel", "mindMapSummaryGpt " + response);

            if (response == null) {
                Logger2.error("CallTransSummaryViewModel", "mindMapSummaryGpt response error");
                viewModel.getSummaryState().postValue(ProcessState.FAILED);
                view.showSummary("mindMapSummaryGpt response error");
                return;
            }
            List<ChatGptCompletionsResponse.Choices> choices = response.getChoices();
            if (choices != null && !choices.isEmpty()) {
                // Only the first choice is used, and any further choices are ignored.
                ChatGptCompletionsResponse.Choices firstChoice = choices.get(0);
                ChatGptMessages messages = firstChoice.getMessage();
                if (messages == null) {
                    Logger2.error("CallTransSummaryViewModel", "mindMapSummaryGpt messages error");
                    viewModel.getSummaryState().postValue(ProcessState.FAILED);
                    view.showSummary("mindMapSummaryGpt messages error");
                    return;
                }
                String content = messages.getContent();
                Logger2.debug("CallTransSummaryViewModel", "content " + content);
                // Empty content reports FAILED, and polling does not start.
                if (!StringUtils.isEmpty(content)) {
                    // summaryReady is set only on this path, before the content is posted.
                    viewModel.summaryReady = true;
                    viewModel.getSummaryLive().postValue(content);

                    TranscriptRepository repository = RepositoryHolder.repository;
                    long lastTime = viewModel.lastTime;
                    // getClass() throws NullPointerException when the holder has no repository,
                    // before the query is issued.
                    repository.getClass();
                    // The content travels to the repository inside a kind 4 DbResultCallback.
                    repository.queryCallTransInfo(lastTime, new DbResultCallback(repository, content, 4));

                    viewModel.getSummaryState().postValue(ProcessState.SUCCESS);
                    // view.target must be a CallTransSummaryActivity or the cast throws. Polling
                    // is started through the activity's own viewModel field, which does nothing if
                    // it is already polling or has no mind map text.
                    CallTransSummaryActivity activity = (CallTransSummaryActivity) view.target;
                    ToastUtil.show(activity, activity.getString(R.string.ysai_task_wait_tip));
                    activity.viewModel.startMindMapPolling();
                    // A pending summary poll is cancelled with interruption and its flags are
                    // reset, since the summary content has now arrived.
                    Future future = viewModel.summaryTask;
                    if (future != null) {
                        future.cancel(true);
                        viewModel.summaryTask = null;
                        viewModel.summaryPolling = false;
                    }
                } else {
                    Logger2.error("CallTransSummaryViewModel", "mindMapSummaryGpt content error");
                    viewModel.getSummaryState().postValue(ProcessState.FAILED);
                    view.showSummary("mindMapSummaryGpt content error");
                }
            } else {
                Logger2.error("CallTransSummaryViewModel", "mindMapSummaryGpt choices error");
                viewModel.getSummaryState().postValue(ProcessState.FAILED);
                view.showSummary("mindMapSummaryGpt choices error");
            }
        } else {
            Logger2.error("CallTransSummaryViewModel", "response failed");
            viewModel.getSummaryState().postValue(ProcessState.FAILED);
            view.showSummary("response failed");
        }
    }

    @Override
    public final void onFailure(ApiCall apiCall, Throwable throwable) {
        // A transport error takes the same FAILED path as a bad reply, with the throwable written
        // to the error log.
        ErrorLogger.log(throwable, new StringBuilder("mindMapSummaryGpt onFailure "), "CallTransSummaryViewModel");
        viewModel.getSummaryState().postValue(ProcessState.FAILED);
        view.showSummary("mindMapSummaryGpt onFailure");
    }
}
