/*
 * Backs a call summary screen: it holds the transcript, the texts of the summary and mind map
 * jobs, LiveData for their results and states, and one scheduler for polling. buildSummaryRequest
 * wraps the transcript in a system and user chat-completion message pair. Each start method
 * schedules a TaskPollRunnable with a fixed delay, guarded by its polling flag and nonempty text.
 * stopMindMapPolling and onCleared cancel the futures, and onCleared also shuts the scheduler
 * down. The state LiveData are created lazily and begin at IDLE.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import app.util.StringUtils;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class SummaryViewModel3 extends ViewModel {
    public ScheduledFuture summaryTask;
    public ScheduledFuture mindMapTask;
    public boolean summaryPolling = false;
    public boolean mindMapPolling = false;
    /**
     * Stays -1 until set, and MindMapSummaryCallback passes it to queryCallTransInfo.
     */
    public long lastTime = -1;
    public String mindMapText;
    public String summaryText;
    public String transcript;
    /**
     * Both counters are reset to 0 each time the matching poll starts.
     */
    public int summaryAttempts = 0;
    public int mindMapAttempts = 0;
    /**
     * One thread runs both polls, so a long run of one delays the other. After onCleared shuts it
     * down, any further scheduling is rejected.
     */
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public androidx.lifecycle.MutableLiveData summaryLive;
    public androidx.lifecycle.MutableLiveData chatLive;
    public androidx.lifecycle.MutableLiveData summaryStateLive;
    public androidx.lifecycle.MutableLiveData contentLive;
    public androidx.lifecycle.MutableLiveData mindMapStateLive;
    public String pendingId;
    public androidx.lifecycle.MutableLiveData mindMapLive;
    public androidx.lifecycle.MutableLiveData errorLive;
    public boolean summaryReady;
    public boolean hasResult;

    @Override
    public final void onCleared() {
        summaryPolling = false;
        if (summaryTask != null) {
            // cancel(true) interrupts a poll that is running at that moment.
            summaryTask.cancel(true);
            summaryTask = null;
        }
        stopMindMapPolling();
        scheduler.shutdown();
    }

    public final ChatCompletionsAzureRequestBody buildSummaryRequest(String content) {

        ArrayList<ChatGptMessages> messages = new ArrayList<>();

        ChatGptMessages chatGptMessages = new ChatGptMessages("system", "You are a master of summarization");
        StringBuilder sb = new StringBuilder();
        // The user message is a_2.m applied to content followed by the transcript; a null
        // transcript is appended as the text "null".
        sb.append(com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.m(content));
        sb.append(transcript);
        ChatGptMessages chatGptMessages2 = new ChatGptMessages("user", sb.toString());
        messages.add(chatGptMessages);
        messages.add(chatGptMessages2);

        ChatCompletionsAzureRequestBody body = new ChatCompletionsAzureRequestBody();
        body.setMessages(messages);
        return body;
    }

    public final androidx.lifecycle.MutableLiveData getSummaryLive() {
        if (summaryLive == null) {
            summaryLive = new androidx.lifecycle.MutableLiveData();
        }
        return summaryLive;
    }

    public final androidx.lifecycle.MutableLiveData getSummaryState() {
        if (summaryStateLive == null) {
            summaryStateLive = new androidx.lifecycle.MutableLiveData(ProcessState.IDLE);
        }
        return summaryStateLive;
    }

    public final androidx.lifecycle.MutableLiveData getContentLive() {
        if (contentLive == null) {
            contentLive = new androidx.lifecycle.MutableLiveData();
        }
        return contentLive;
    }

    public final androidx.lifecycle.MutableLiveData getMindMapState() {
        if (mindMapStateLive == null) {
            mindMapStateLive = new androidx.lifecycle.MutableLiveData(ProcessState.IDLE);
        }
        return mindMapStateLive;
    }

    public final void startMindMapPolling() {
        // A call made while already polling, or with no mind map text, is ignored, so this method
        // schedules at most one mind map poll at a time.
        if (mindMapPolling || StringUtils.isEmpty(mindMapText)) return;

        mindMapPolling = true;
        mindMapAttempts = 0;
        getSummaryState().postValue(ProcessState.PROCESSING);
        // First poll after 5 s, then every 10 s
        mindMapTask = scheduler.scheduleWithFixedDelay(new TaskPollRunnable(this, 1), 5000L, 10000, TimeUnit.MILLISECONDS);
    }

    public final void startSummaryPolling() {
        if (summaryPolling || StringUtils.isEmpty(summaryText)) return;

        summaryPolling = true;
        summaryAttempts = 0;
        getMindMapState().postValue(ProcessState.PROCESSING);
        // With a fixed delay, the 10 s gap is measured from the end of one run to the start of the
        // next.
        summaryTask = scheduler.scheduleWithFixedDelay(new TaskPollRunnable(this, 0), 5000, 10000, TimeUnit.MILLISECONDS);
    }

    public final void stopMindMapPolling() {
        // Clearing the flag lets a later start schedule again. With no task scheduled, only the
        // flag changes.
        mindMapPolling = false;
        if (mindMapTask != null) {
            mindMapTask.cancel(true);
            mindMapTask = null;
        }
    }

}
