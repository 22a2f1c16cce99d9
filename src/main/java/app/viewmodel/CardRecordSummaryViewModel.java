/*
 * Holds the state for summarizing one record: LiveData created on first use, source and question
 * texts, and two polling jobs on one single-thread scheduler. The constructor picks a
 * transcription engine from configuration and gives it a CardSummaryHandler as its result
 * callback. startSummaryPolling and startContentPolling each schedule a CardPollTask. Each refuses
 * to start while its flag is set or its text is empty. onCleared cancels both jobs and shuts down
 * the scheduler and the engine. After that, no further polling can be scheduled.
 */
package app.viewmodel;

import app.speech.ConfigHolder;
import app.speech2.AsrEngine;
import app.speech2.RaasrTranscriber;
import app.speech2.RaasrUrlTranscriber;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class CardRecordSummaryViewModel extends androidx.lifecycle.ViewModel {

    @Override
    public final void onCleared() {
        // The flag is cleared before the future is cancelled, so a poll that is still finishing
        // sees polling as stopped.
        contentPolling = false;
        if (contentPollFuture != null) {
            contentPollFuture.cancel(true);
            contentPollFuture = null;
        }
        stopSummaryPolling();
        // After shutdown, the executor rejects any new schedule call, so the start methods must
        // not run after onCleared.
        scheduler.shutdown();
        if (engine != null) {
            engine.shutdown();
        }
    }

    public androidx.lifecycle.MutableLiveData contentLiveData;
    public androidx.lifecycle.MutableLiveData statusLiveData;
    public androidx.lifecycle.MutableLiveData summaryLiveData;
    public androidx.lifecycle.MutableLiveData errorLiveData;
    public androidx.lifecycle.MutableLiveData playStateLiveData;

    public androidx.lifecycle.MutableLiveData progressLiveData;
    public androidx.lifecycle.MutableLiveData titleLiveData;

    // Data
    public String sourceText;
    public boolean hasSummary;
    public boolean busy;
    /**
     * -1 means no record is set. CardRecordSummaryCallback passes this value to the repository
     * when it stores a summary.
     */
    public long recordId = -1L;
    public String suffix;
    public String questionText;
    public String templateText;

    // Polling
    public int contentAttempts = 0;
    public ScheduledFuture contentPollFuture;
    public int summaryAttempts = 0;
    public ScheduledFuture summaryPollFuture;
    /**
     * Both polling tasks share this single thread, so a summary poll and a content poll never run
     * at the same moment.
     */
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public boolean contentPolling = false;
    public boolean summaryPolling = false;

    public final AsrEngine engine;

    /**
     * Builds a two-message request. The first is a fixed system instruction. The second is a user
     * message made by the m helper from content, with suffix appended.
     */
    public final ChatCompletionsAzureRequestBody buildSummaryRequest(String content) {
        ArrayList<ChatGptMessages> messages = new ArrayList<>();
        messages.add(new ChatGptMessages("system", "You are a master of summarization"));
        messages.add(new ChatGptMessages("user",
                com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.m(content).append(this.suffix).toString()));
        ChatCompletionsAzureRequestBody body = new ChatCompletionsAzureRequestBody();
        body.setMessages(messages);
        return body;
    }

    /**
     * Each getter creates its LiveData on first call and returns the same instance afterwards.
     * Status and play-state start at IDLE; the others start with no value.
     */
    public final androidx.lifecycle.MutableLiveData getContentLiveData() {
        if (contentLiveData == null) {
            contentLiveData = new androidx.lifecycle.MutableLiveData();
        }
        return contentLiveData;
    }

    public final androidx.lifecycle.MutableLiveData getStatusLiveData() {
        if (statusLiveData == null) {
            statusLiveData = new androidx.lifecycle.MutableLiveData(CardRecordSummaryState.IDLE);
        }
        return statusLiveData;
    }

    public final androidx.lifecycle.MutableLiveData getSummaryLiveData() {
        if (summaryLiveData == null) {
            summaryLiveData = new androidx.lifecycle.MutableLiveData();
        }
        return summaryLiveData;
    }

    public final androidx.lifecycle.MutableLiveData getErrorLiveData() {
        if (errorLiveData == null) {
            errorLiveData = new androidx.lifecycle.MutableLiveData();
        }
        return errorLiveData;
    }

    public final androidx.lifecycle.MutableLiveData getPlayStateLiveData() {
        if (playStateLiveData == null) {
            playStateLiveData = new androidx.lifecycle.MutableLiveData(CardRecordSummaryState.IDLE);
        }
        return playStateLiveData;
    }

    public CardRecordSummaryViewModel() {
        if (ConfigHolder.instance.domesticServer) {
            engine = new RaasrUrlTranscriber();
        } else {
            engine = new RaasrTranscriber();
        }
        // The handler receives this view model, so engine results can update its LiveData and
        // fields.
        engine.setResultCallback(new CardSummaryHandler(this, 1));
    }


    public final void startSummaryPolling() {
        // A second call while polling is running, or a call with no source text, changes nothing.
        if (summaryPolling || StringUtils.isEmpty(sourceText)) {
            return;
        }
        summaryPolling = true;
        summaryAttempts = 0;
        getStatusLiveData().postValue(CardRecordSummaryState.PROCESSING);
        // The first poll runs 5000 ms after the call. Each later poll starts 10000 ms after the
        // previous one finishes. For example, a poll at 5 s that takes 2 s puts the next one at 17
        // s.
        summaryPollFuture = scheduler.scheduleWithFixedDelay(
                new CardPollTask(this, 0),
                5000, 10000, TimeUnit.MILLISECONDS
        );
    }

    /**
     * Mirrors startSummaryPolling, but requires questionText and reports through the play-state
     * LiveData instead of status.
     */
    public final void startContentPolling() {
        if (contentPolling || StringUtils.isEmpty(questionText)) {
            return;
        }
        contentPolling = true;
        contentAttempts = 0;
        getPlayStateLiveData().postValue(CardRecordSummaryState.PROCESSING);
        contentPollFuture = scheduler.scheduleWithFixedDelay(
                new CardPollTask(this, 1),
                5000, 10000, TimeUnit.MILLISECONDS
        );
    }

    /**
     * cancel(true) interrupts a poll in progress. Clearing the flag lets startSummaryPolling
     * schedule a new job.
     */
    public final void stopSummaryPolling() {
        summaryPolling = false;
        if (summaryPollFuture != null) {
            summaryPollFuture.cancel(true);
            summaryPollFuture = null;
        }
    }
}
