/*
 * Receives the result of a chat-completion request for a record summary and applies it to
 * SummaryViewModel2 and its ActivityCallback. onResponse checks, in order, the HTTP status, the
 * parsed body, the choice list and the first choice's message. The first check that fails posts
 * FAILED and reports a short text through onError. Non-empty content is posted, stored in the
 * repository under lastUpdate, marked SUCCESS, and starts polling. onFailure reports a transport
 * error the same way.
 */
package app.viewmodel;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import app.speech.DbResultCallback;
import app.speech.RepositoryHolder;
import app.speech.TranscriptRepository;
import app.voice.ActivityCallback;
import app.voice.HttpResponse;
import com.talvelia.audio.R;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.response.ChatGptCompletionsResponse;
import com.selviro.ai.ui.RecordSummaryActivity;
import util.Logger2;
import app.util.StringUtils;
import app.toast.ToastUtil;
import app.format.FileNames;

/**
 * Handles ChatGPT response in SummaryViewModel2.
 */
public final class RecordSummaryCallback implements ApiCallback {

    public final SummaryViewModel2 viewModel;
    public final ActivityCallback presenter;

    public RecordSummaryCallback(SummaryViewModel2 viewModel, ActivityCallback presenter) {
        this.viewModel = viewModel;
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ApiCall call, CallbackAdapter response) {
        // The adapter carries the HTTP response in primary and the parsed body in secondary. Both
        // casts depend on the caller filling them that way.
        HttpResponse httpResponse = (HttpResponse) response.primary;
        SummaryViewModel2 vm = this.viewModel;
        ActivityCallback pres = this.presenter;

        // Each failed check returns right after reporting, so at most one FAILED post and one
        // onError call happen per response.
        if (!httpResponse.isSuccessful()) {
            Logger2.error("RecordSummaryViewModel", "response failed");
            vm.getSummaryStateData().postValue(RecordSummaryState.FAILED);
            pres.onError("response failed");
            return;
        }

        ChatGptCompletionsResponse result = (ChatGptCompletionsResponse) response.secondary;
        Logger2.debug("RecordSummaryViewModel", "mindMapSummaryGpt " + String.valueOf(result));
        if (result == null) {
            Logger2.error("RecordSummaryViewModel", "mindMapSummaryGpt response error");
            vm.getSummaryStateData().postValue(RecordSummaryState.FAILED);
            pres.onError("mindMapSummaryGpt response error");
            return;
        }

        java.util.List<ChatGptCompletionsResponse.Choices> choices = result.getChoices();
        if (choices == null || choices.isEmpty()) {
            Logger2.error("RecordSummaryViewModel", "mindMapSummaryGpt choices error");
            vm.getSummaryStateData().postValue(RecordSummaryState.FAILED);
            pres.onError("mindMapSummaryGpt choices error");
            return;
        }

        // Only the first choice is read; any further choices are ignored.
        ChatGptMessages messages = choices.get(0).getMessage();
        if (messages == null) {
            Logger2.error("RecordSummaryViewModel", "mindMapSummaryGpt messages error");
            vm.getSummaryStateData().postValue(RecordSummaryState.FAILED);
            pres.onError("mindMapSummaryGpt messages error");
            return;
        }

        String content = messages.getContent();
        Logger2.debug("RecordSummaryViewModel", "content " + content);
        // Empty content sets FAILED and is reported through onError, like the other checks.
        if (!StringUtils.isEmpty(content)) {
            // translationFinished is set before the content is posted, so observers of the summary
            // already see it as true.
            vm.translationFinished = true;
            vm.getSummaryData().postValue(content);
            // Persist summary
            TranscriptRepository repo = RepositoryHolder.repository;
            long recId = vm.lastUpdate;
            // The record id for the repository comes from the view model's lastUpdate field. The 0
            // is passed through unchanged.
            repo.queryRecordInfo(recId, new DbResultCallback(repo, content, 0));
            // Show wait tip and start polling
            vm.getSummaryStateData().postValue(RecordSummaryState.SUCCESS);
            // The presenter's target must be a RecordSummaryActivity; otherwise this cast throws.
            RecordSummaryActivity activity = (RecordSummaryActivity) pres.target;
            ToastUtil.show(activity, activity.getString(R.string.ysai_task_wait_tip));
            // Polling starts on the activity's view model, reached through the presenter, not on
            // vm directly.
            activity.viewModel.startQPolling();
            // The translation poll is cancelled with interruption, and transPolling is reset so it
            // can be started again.
            if (vm.transPollFuture != null) {
                vm.transPollFuture.cancel(true);
                vm.transPollFuture = null;
                vm.transPolling = false;
            }
        } else {
            Logger2.error("RecordSummaryViewModel", "mindMapSummaryGpt content error");
            vm.getSummaryStateData().postValue(RecordSummaryState.FAILED);
            pres.onError("mindMapSummaryGpt content error");
        }
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        // A transport failure is logged with its throwable, then reported like any failed response
        // check.
        FileNames.logError(t, new StringBuilder("mindMapSummaryGpt onFailure "), "RecordSummaryViewModel");
        viewModel.getSummaryStateData().postValue(RecordSummaryState.FAILED);
        presenter.onError("mindMapSummaryGpt onFailure");
    }
}
