/*
 * Runs one of three actions on the call-transcription summary screen, chosen by mode. Mode 0
 * switches to tab 2 and asks for a summary if none exists yet. Mode 1 switches to tab 3 and gets
 * mind-map text: it polls when text is already known, or otherwise sends the transcript to one of
 * two summary services. Any other mode toggles audio playback. Requests are enqueued
 * asynchronously and report back through callbacks built from the view model and an EventRouter in
 * mode 24.
 */
package app.ui.handlers2;

import android.media.MediaPlayer;

import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;
import com.selviro.ai.data.request.IflyTextSummaryRequest;
import com.selviro.ai.data.request.ParagraphInfo;
import com.selviro.ai.ui.CallTransSummaryActivity;

import java.util.ArrayList;

import app.util.StringUtils;
import app.events.EventRouter;
import app.viewmodel.MindMapSummaryCallback;
import app.viewmodel.ProcessState;
import app.viewmodel.SummaryViewModel3;
import app.speech.ConfigHolder;
import app.common.ActionTask;
import api.AzureClient;
import api.ApiClient;
import connect.DoubleConnectHolder;
import app.voice.ResponseCallback;

public final class CallTransSummaryTask extends ActionTask {

    public final int mode;
    public final CallTransSummaryActivity activity;

    public CallTransSummaryTask(CallTransSummaryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        int mode = this.mode;
        CallTransSummaryActivity activity = this.activity;
        switch (mode) {
            case 0:
                int initialValue4 = CallTransSummaryActivity.DEFAULT_CODE;
                activity.selectTab(2);
                // A summary is requested only when the view model has neither the hasResult flag
                // nor summary text, so selecting the tab again does not repeat a finished request.
                if (!activity.viewModel.hasResult && StringUtils.isEmpty(activity.viewModel.summaryText)) {
                    CallTransSummaryActivity.requestSummary(activity);
                }
                break;
            case 1:
                int initialValue3 = CallTransSummaryActivity.DEFAULT_CODE;
                activity.selectTab(3);
                // Once summaryReady is set, nothing more happens here. Existing mindMapText starts
                // polling instead of sending a new request.
                if (!activity.viewModel.summaryReady) {
                    if (!StringUtils.isEmpty(activity.viewModel.mindMapText)) {
                        activity.viewModel.startMindMapPolling();
                    } else {
                        SummaryViewModel3 viewModel = activity.viewModel;
                        EventRouter callback = new EventRouter(24, activity);
                        // With an empty transcript no request is made and the mind-map state is
                        // left as it is.
                        if (!StringUtils.isEmpty(viewModel.transcript)) {
                            // domesticServer selects the Azure chat-completions route, which posts
                            // PROCESSING to the mind-map state before enqueuing. The other route
                            // enqueues without posting a state here.
                            if (ConfigHolder.instance.domesticServer) {
                                viewModel.getMindMapState().postValue(ProcessState.PROCESSING);
                                ChatCompletionsAzureRequestBody body = viewModel.buildSummaryRequest("To summarize the following(Use source language, Markdown format):");
                                AzureClient.getService().chatCompletions("2024-02-15-preview", body).enqueue(new MindMapSummaryCallback(viewModel, callback));
                            } else {
                                // The whole transcript goes into the ws field of a single
                                // paragraph.
                                ArrayList<ParagraphInfo> paragraphs = new ArrayList<>();
                                ParagraphInfo info = new ParagraphInfo();
                                info.setWs(viewModel.transcript);
                                paragraphs.add(info);
                                // languages the summary service is not asked for fall back to English
                                String language;
                                // Example: pendingId "cn" or "ja" is sent unchanged, while "de" or
                                // any other code not in the list becomes "en".
                                if (!"cn".equals(viewModel.pendingId)) {
                                    String current = viewModel.pendingId;
                                    language = "en";
                                    if ("en".equals(current) || "ko".equals(viewModel.pendingId) || "ru".equals(viewModel.pendingId)
                                            || "es".equals(viewModel.pendingId) || "fr".equals(viewModel.pendingId) || "ja".equals(viewModel.pendingId)) {
                                        language = viewModel.pendingId;
                                    }
                                } else {
                                    language = viewModel.pendingId;
                                }
                                ApiClient.getService().textSummary(new IflyTextSummaryRequest(language, paragraphs)).enqueue(new ResponseCallback(7, viewModel, callback, false));
                            }
                        }
                    }
                }
                break;
            default:
                DoubleConnectHolder magDoubleConnector = activity.audioPlayer;
                boolean playing = false;

                // A null player counts as not playing, so the toggle then calls play().
                MediaPlayer magMediaPlayer = (MediaPlayer) magDoubleConnector.player;

                if (magMediaPlayer != null) {
                    playing = magMediaPlayer.isPlaying();
                }
                if (playing) {
                    magDoubleConnector.pause();
                } else {
                    magDoubleConnector.play();
                }
                break;
        }
    }

}
