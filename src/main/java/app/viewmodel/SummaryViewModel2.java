/*
 * Drives two polling loops for a recording, each running RecordPollTask on a shared single-thread
 * scheduler and reporting progress through live data. The summary loop is Q and uses kind 1; the
 * translation loop is P and uses kind 0. A loop starts only when its content is set and it is not
 * already running. Clearing the view model cancels both loops and shuts the scheduler down.
 * buildRequestBody builds a chat request with a summarizing system message.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class SummaryViewModel2 extends ViewModel {

    public long lastUpdate=-1;
    
    public String summaryContent;
    public String transContent;

    public MutableLiveData summaryData;
    public MutableLiveData summaryStateData;

    public MutableLiveData resultData;


    public MutableLiveData transData;
    public MutableLiveData transStateData;
    
    public MutableLiveData translationData;
    public MutableLiveData pendingSummary;


    /**
     * One thread runs both loops, so a slow poll in one delays the other.
     */
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture<?> summaryPollFuture;
    public ScheduledFuture<?> transPollFuture;

    public boolean summaryFinished;
    public boolean translationFinished;

    public boolean transPolling = false;
    public boolean summaryPolling = false;

    /**
     * Each counter is reset to zero whenever its loop starts.
     */
    public int pollCountP = 0;
    public int pollCountQ = 0;
    
    public String sourceText;
    public String pendingText;

    @Override
    public final void onCleared() {
        transPolling = false;
        // Stops the P loop inline; cancel(true) interrupts a poll that is in progress.
        if (transPollFuture != null) {
            transPollFuture.cancel(true);
            transPollFuture = null;
        }
        stopQPolling();
        // Shut down last, after the futures are cancelled; any later start would be rejected by
        // the scheduler with RejectedExecutionException.
        scheduler.shutdown();
    }


    public final ChatCompletionsAzureRequestBody buildRequestBody(String content) {
        List<ChatGptMessages> messagesList = new ArrayList<>();
        ChatGptMessages systemMessages = new ChatGptMessages("system", "You are a master of summarization");
        messagesList.add(systemMessages);

        // The user message is the builder returned for content, with sourceText appended.
        ChatGptMessages userMessages = new ChatGptMessages("user",
                com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.m(content).append(sourceText).toString());
        messagesList.add(userMessages);

        ChatCompletionsAzureRequestBody requestBody = new ChatCompletionsAzureRequestBody();
        requestBody.setMessages(messagesList);
        return requestBody;
    }


    public final MutableLiveData getSummaryData() {
        if (summaryData == null) {
            summaryData = new MutableLiveData();
        }
        return summaryData;
    }


    public final MutableLiveData getSummaryStateData() {
        if (summaryStateData == null) {
            // State live data starts at IDLE so observers see a value before any poll.
            summaryStateData = new MutableLiveData(RecordSummaryState.IDLE);
        }
        return summaryStateData;
    }



    public final MutableLiveData getResultData() {
        if(resultData == null) {
            resultData = new MutableLiveData();
        }
        return resultData;
    }


    public final MutableLiveData getTransStateData() {
        if (transStateData == null) {
            transStateData = new MutableLiveData(RecordSummaryState.IDLE);
        }
        return transStateData;
    }


    /**
     * 启动Q轮询
     */
    public final void startQPolling() {
        // The flag blocks a second schedule while one is running, and an empty summaryContent
        // keeps the loop from starting.
        if (summaryPolling || StringUtils.isEmpty(this.summaryContent)) {
            return;
        }
        summaryPolling = true;
        pollCountQ = 0;
        getSummaryStateData().postValue(RecordSummaryState.PROCESSING);
        // With a fixed delay the first run comes after 5 s and each later run starts 10 s after
        // the previous one ends, so a 2 s poll starting at 5 s puts the next start at 17 s.
        summaryPollFuture = scheduler.scheduleWithFixedDelay(
                new RecordPollTask(this, 1), 5000, 10000, TimeUnit.MILLISECONDS);
    }


    /**
     * 启动P轮询
     */
    public final void startPPolling() {
        // Uses the same guard as the Q loop, on transPolling and transContent.
        if (transPolling || StringUtils.isEmpty(this.transContent)) {
            return;
        }
        transPolling = true;
        pollCountP = 0;
        getTransStateData().postValue(RecordSummaryState.PROCESSING);
        transPollFuture = scheduler.scheduleWithFixedDelay(
                new RecordPollTask(this, 0), 5000, 10000, TimeUnit.MILLISECONDS);
    }

    /**
     * 停止Q轮询
     */
    public final void stopQPolling() {
        summaryPolling = false;
        if (summaryPollFuture != null) {
            // Clearing the flag and nulling the future let startQPolling schedule again.
            summaryPollFuture.cancel(true);
            summaryPollFuture = null;
        }
    }
}
