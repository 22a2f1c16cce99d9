/*
 * Runs record summary screen actions by kind: the default toggles audio playback, and kinds 0 and
 * 1 select tabs 2 and 3 and then resume or start work unless a finished flag is set. Kind 0 checks
 * summaryFinished and transContent, then resumes polling or calls startSummary. Kind 1 checks
 * translationFinished and summaryContent, then resumes polling or sends a new summary request for
 * sourceText through one of two clients chosen by ConfigHolder.domesticServer. Replies go to
 * callbacks built around an ActivityCallback of kind 27.
 */
package app.ui.handlers2;

import android.media.MediaPlayer;

import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;
import com.selviro.ai.data.request.IflyTextSummaryRequest;
import com.selviro.ai.data.request.ParagraphInfo;
import com.selviro.ai.ui.RecordSummaryActivity;

import java.util.ArrayList;

import api.ApiClient;
import api.AzureClient;
import ec.TaggedHandler;
import app.util.StringUtils;
import app.common.ActionTask;
import app.speech.ConfigHolder;
import connect.DoubleConnectHolder;
import app.viewmodel.RecordSummaryCallback;
import app.viewmodel.RecordSummaryState;
import app.viewmodel.SummaryViewModel2;
import app.voice.ActivityCallback;

public final class RecordSummaryTask extends ActionTask {
    public final int kind;
    public final RecordSummaryActivity activity;

    public RecordSummaryTask(final RecordSummaryActivity activity, final int ext) {
        this.kind = ext;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        final int kind = this.kind;
        final RecordSummaryActivity activity = this.activity;
        switch (kind) {
            default: {
                final DoubleConnectHolder audioPlayer = activity.audioPlayer;
                final MediaPlayer mediaPlayer = (MediaPlayer) audioPlayer.mediaPlayer;
                // A null mediaPlayer counts as not playing, so that case calls play.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    audioPlayer.pause();
                }
                else {
                    audioPlayer.play();
                }
                return;
            }
            case 1: {
                final int default_STATE = RecordSummaryActivity.DEFAULT_STATE;
                activity.selectTab(3);
                final SummaryViewModel2 viewModel = activity.viewModel;
                // Nothing happens once translationFinished is set; otherwise, non-empty
                // summaryContent leads to startQPolling instead of a new request.
                if (!viewModel.translationFinished) {
                    if (!StringUtils.isEmpty(viewModel.summaryContent)) {
                        activity.viewModel.startQPolling();
                    }
                    else {
                        final SummaryViewModel2 summaryViewModel = activity.viewModel;
                        final ActivityCallback callback = new ActivityCallback(27, activity);
                        // An empty sourceText sends no request and posts no state.
                        if (!StringUtils.isEmpty(summaryViewModel.sourceText)) {
                            if (ConfigHolder.INSTANCE.domesticServer) {
                                // PROCESSING is posted before the request is queued, and
                                // RecordSummaryCallback receives the reply with the view model and
                                // callback.
                                summaryViewModel.getSummaryStateData().postValue(RecordSummaryState.PROCESSING);
                                final ChatCompletionsAzureRequestBody body = summaryViewModel.buildRequestBody("To summarize the following(Use source language, Markdown format):");
                                AzureClient.getInstance().chatCompletions("2024-02-15-preview", body).enqueue(new RecordSummaryCallback(summaryViewModel, callback));
                            }
                            else {
                                // The whole source text goes in as a single ParagraphInfo.
                                final ArrayList<ParagraphInfo> paragraphs = new ArrayList<>();
                                final ParagraphInfo info = new ParagraphInfo();
                                info.setWs(summaryViewModel.sourceText);
                                paragraphs.add(info);
                                // unsupported summary languages fall back to English
                                String language;
                                // cn and the six listed codes pass through unchanged, and anything
                                // else, including null, becomes en, e.g. de is sent as en.
                                if (!"cn".equals(summaryViewModel.pendingText)) {
                                    final String current = summaryViewModel.pendingText;
                                    language = "en";
                                    if ("en".equals(current) || "ko".equals(summaryViewModel.pendingText) || "ru".equals(summaryViewModel.pendingText)
                                            || "es".equals(summaryViewModel.pendingText) || "fr".equals(summaryViewModel.pendingText) || "ja".equals(summaryViewModel.pendingText)) {
                                        language = summaryViewModel.pendingText;
                                    }
                                }
                                else {
                                    language = summaryViewModel.pendingText;
                                }
                                ApiClient.getInstance().textSummary(new IflyTextSummaryRequest(language, paragraphs)).enqueue(new TaggedHandler(9, summaryViewModel, callback, false));
                            }
                        }
                    }
                }
                return;
            }
            case 0: {
                final int default_STATE2 = RecordSummaryActivity.DEFAULT_STATE;
                activity.selectTab(2);
                final SummaryViewModel2 viewModel2 = activity.viewModel;
                // Skipped once summaryFinished is set; non-empty transContent resumes with
                // startPPolling, otherwise startSummary is called.
                if (!viewModel2.summaryFinished) {
                    if (!StringUtils.isEmpty(viewModel2.transContent)) {
                        activity.viewModel.startPPolling();
                    }
                    else {
                        RecordSummaryActivity.startSummary(activity);
                    }
                }
                return;
            }
        }
    }
}
