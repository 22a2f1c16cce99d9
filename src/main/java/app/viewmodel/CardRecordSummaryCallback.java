/*
 * Receives the result of a chat-completion request for a card record summary and applies it to
 * CardRecordSummaryViewModel and its CardSummaryHelper. onResponse checks, in order, the HTTP
 * status, the parsed body, the choice list and the first choice's message. The first check that
 * fails posts FAILED and shows a short error text through showSummary. Non-empty content is
 * posted, handed to the repository with the record id, marked SUCCESS, and starts summary polling.
 * onFailure treats a transport error the same way as a failed check.
 */
package app.viewmodel;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import app.speech.DbResultCallback;
import app.speech.RepositoryHolder;
import app.speech.TranscriptRepository;
import app.ui.handlers2.CardSummaryHelper;
import app.voice.HttpResponse;
import com.talvelia.audio.R;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.response.ChatGptCompletionsResponse;
import com.selviro.ai.ui.CardRecordSummaryActivity;
import util.Logger2;
import app.util.StringUtils;
import app.toast.ToastUtil;
import app.format.FileNames;

/**
 * Handles ChatGPT response in CardRecordSummaryViewModel.
 */
public final class CardRecordSummaryCallback implements ApiCallback {

    public final CardRecordSummaryViewModel viewModel;
    public final CardSummaryHelper presenter;

    public CardRecordSummaryCallback(CardRecordSummaryViewModel viewModel, CardSummaryHelper presenter) {
        this.viewModel = viewModel;
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ApiCall call, CallbackAdapter response) {
        // The adapter carries the HTTP response in primary and the parsed body in secondary. Both
        // casts depend on the caller filling them that way.
        HttpResponse httpResponse = (HttpResponse) response.primary;
        CardRecordSummaryViewModel vm = this.viewModel;
        CardSummaryHelper pres = this.presenter;

        // Each failed check returns right after reporting, so at most one FAILED post and one
        // showSummary call happen per response.
        if (!httpResponse.isSuccessful()) {
            Logger2.error("CardRecordSummaryViewModel", "response failed");
            vm.getStatusLiveData().postValue(CardRecordSummaryState.FAILED);
            pres.showSummary("response failed");
            return;
        }

        ChatGptCompletionsResponse result = (ChatGptCompletionsResponse) response.secondary;
        Logger2.debug("CardRecordSummaryViewModel", "mindMapSummaryGpt " + result);
        if (result == null) {
            Logger2.error("CardRecordSummaryViewModel", "mindMapSummaryGpt response error");
            vm.getStatusLiveData().postValue(CardRecordSummaryState.FAILED);
            pres.showSummary("mindMapSummaryGpt response error");
            return;
        }

        java.util.List<ChatGptCompletionsResponse.Choices> choices = result.getChoices();
        if (choices == null || choices.isEmpty()) {
            Logger2.error("CardRecordSummaryViewModel", "mindMapSummaryGpt choices error");
            vm.getStatusLiveData().postValue(CardRecordSummaryState.FAILED);
            pres.showSummary("mindMapSummaryGpt choices error");
            return;
        }

        // Only the first choice is read; any further choices are ignored.
        ChatGptMessages messages = choices.get(0).getMessage();
        if (messages == null) {
            Logger2.error("CardRecordSummaryViewModel", "mindMapSummaryGpt messages error");
            vm.getStatusLiveData().postValue(CardRecordSummaryState.FAILED);
            pres.showSummary("mindMapSummaryGpt messages error");
            return;
        }

        String content = messages.getContent();
        Logger2.debug("CardRecordSummaryViewModel", "content " + content);
        // Empty content sets FAILED and is shown through showSummary, like the other checks.
        if (!StringUtils.isEmpty(content)) {
            // hasSummary is set before the content is posted, so an observer reacting to the
            // content already sees the flag as true.
            vm.hasSummary = true;
            vm.getContentLiveData().postValue(content);
            // Persist summary
            TranscriptRepository repo = RepositoryHolder.repository;
            long recId = vm.recordId;
            // The summary text goes to the repository together with the view model's recordId,
            // which stays -1 unless set elsewhere. The 0 is passed through unchanged.
            repo.queryRecordInfo(recId, new DbResultCallback(repo, content, 0));
            // Show wait tip and start polling
            vm.getStatusLiveData().postValue(CardRecordSummaryState.SUCCESS);
            CardRecordSummaryActivity activity = pres.activity;
            ToastUtil.show(activity, activity.getString(R.string.ysai_task_wait_tip));
            // Polling starts on the activity's view model, reached through the presenter, not on
            // vm directly.
            activity.viewModel.startSummaryPolling();
            // Content polling is cancelled with interruption, and contentPolling is reset so
            // startContentPolling can start again later.
            if (vm.contentPollFuture != null) {
                vm.contentPollFuture.cancel(true);
                vm.contentPollFuture = null;
                vm.contentPolling = false;
            }
        } else {
            Logger2.error("CardRecordSummaryViewModel", "mindMapSummaryGpt content error");
            vm.getStatusLiveData().postValue(CardRecordSummaryState.FAILED);
            pres.showSummary("mindMapSummaryGpt content error");
        }
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        // A transport failure is logged with its throwable, then reported like any failed response
        // check.
        FileNames.logError(t, new StringBuilder("mindMapSummaryGpt onFailure "), "CardRecordSummaryViewModel");
        viewModel.getStatusLiveData().postValue(CardRecordSummaryState.FAILED);
        presenter.showSummary("mindMapSummaryGpt onFailure");
    }
}
