/*
 * Drives the card record summary screen from one task class whose mode picks the action: mode 0
 * opens tab 2 and fetches content, mode 1 opens tab 3 and produces a summary, mode 2 shows a
 * bottom sheet for choosing a transcription language and template, and any other mode toggles
 * audio playback. Modes 0 and 2 are linked: with no question text yet, mode 0 runs a fresh mode 2
 * task to show the sheet. The sheet is built once and stored in the activity's loadingDialog, and
 * the default language is written to activity.language. Summary requests go to an Azure
 * chat-completions service or to a text-summary service, chosen by
 * ConfigHolder.instance.domesticServer.
 */
package app.ui.handlers2;

import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import connect.DoubleConnectHolder;
import app.common.ActionTask;
import metrics.VersionUtils;
import app.dispatch2.MultiRoleHolder;
import app.language.LanguageRepository;
import api.ApiClient;
import api.AzureClient;
import app.speech.ConfigHolder;
import app.util.StringUtils;
import app.util.AppUtils;
import app.viewmodel.CardRecordSummaryCallback;
import app.viewmodel.CardRecordSummaryState;
import app.viewmodel.CardRecordSummaryViewModel;
import com.talvelia.audio.R;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;
import com.selviro.ai.data.request.IflyTextSummaryRequest;
import com.selviro.ai.data.request.ParagraphInfo;
import com.selviro.ai.ui.CardRecordSummaryActivity;

import java.util.ArrayList;
import java.util.List;

public final class CardSummaryTask extends ActionTask {

    /**
     * Screen whose views, view model, dialog and player every mode reads or updates.
     */
    public final CardRecordSummaryActivity activity;

    /**
     * Fixed at construction; 0, 1 and 2 select specific actions and any other value toggles
     * playback.
     */
    public final int mode;

    public CardSummaryTask(CardRecordSummaryActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        // Used as the playing state when no MediaPlayer exists, so a missing player counts as
        // stopped.
        boolean playing = false;
        CardRecordSummaryActivity activity = this.activity;

        switch (mode) {
            case 0: {
                int flag = CardRecordSummaryActivity.DEFAULT_VALUE;
                activity.selectTab(2);
                CardRecordSummaryViewModel viewModel = activity.viewModel;
                // While the view model is busy the tab still switches, but no new work starts.
                if (!viewModel.busy) {
                    if (!StringUtils.isEmpty(viewModel.questionText)) {
                        activity.viewModel.startContentPolling();
                    } else {
                        // Runs mode 2 synchronously to show the transcription sheet.
                        new CardSummaryTask(activity, 2).execute();
                    }
                }
                break;
            }
            case 1: {
                int flag = CardRecordSummaryActivity.DEFAULT_VALUE;
                activity.selectTab(3);
                CardRecordSummaryViewModel viewModel = activity.viewModel;
                // Once a summary exists, selecting the tab only switches views.
                if (!viewModel.hasSummary) {
                    // With source text present the view model polls for the summary; otherwise a
                    // new request is built from suffix.
                    if (!StringUtils.isEmpty(viewModel.sourceText)) {
                        activity.viewModel.startSummaryPolling();
                    } else {
                        CardRecordSummaryViewModel summaryViewModel = activity.viewModel;
                        CardSummaryHelper callback = new CardSummaryHelper(activity);
                        // An empty suffix leaves nothing to summarize, so no request is sent and
                        // the status is not changed.
                        if (!StringUtils.isEmpty(summaryViewModel.suffix)) {
                            if (ConfigHolder.instance.domesticServer) {
                                // PROCESSING is posted before the request is queued; postValue is
                                // the LiveData call that may be made from any thread.
                                summaryViewModel.getStatusLiveData().postValue(CardRecordSummaryState.PROCESSING);
                                // The instruction text is handed to the view model, which builds
                                // the request body around it.
                                ChatCompletionsAzureRequestBody body = summaryViewModel.buildSummaryRequest("To summarize the following(Use source language, Markdown format):");
                                AzureClient.getService().chatCompletions("2024-02-15-preview", body)
                                        .enqueue(new CardRecordSummaryCallback(summaryViewModel, callback));
                            } else {
                                // The whole suffix is sent as a single paragraph.
                                ArrayList<ParagraphInfo> paragraphs = new ArrayList<>();
                                ParagraphInfo info = new ParagraphInfo();
                                info.setWs(summaryViewModel.suffix);
                                paragraphs.add(info);
                                // Languages the summary service accepts; any other falls back to English
                                String lang;
                                // Example: "cn" is sent as is, "ja" passes the list check, and
                                // "de" becomes "en"; a null templateText also becomes "en" because
                                // equals is called on the literals.
                                if (!"cn".equals(summaryViewModel.templateText)) {
                                    String current = summaryViewModel.templateText;
                                    lang = "en";
                                    if ("en".equals(current) || "ko".equals(summaryViewModel.templateText) || "ru".equals(summaryViewModel.templateText)
                                            || "es".equals(summaryViewModel.templateText) || "fr".equals(summaryViewModel.templateText) || "ja".equals(summaryViewModel.templateText)) {
                                        lang = summaryViewModel.templateText;
                                    }
                                } else {
                                    lang = summaryViewModel.templateText;
                                }
                                // The callback receives the view model and the same helper used on
                                // the Azure path.
                                ApiClient.getService().textSummary(new IflyTextSummaryRequest(lang, paragraphs))
                                        .enqueue(new MultiRoleHolder(7, summaryViewModel, callback, false));
                            }
                        }
                    }
                }
                break;
            }
            case 2:
                // After the first build, later calls only show the stored dialog.
                if (activity.loadingDialog == null) {
                    BottomSheetDialog dialog = new BottomSheetDialog(activity, 0);
                    // The dialog is stored on the activity before its views are bound.
                    activity.loadingDialog = dialog;
                    View root = LayoutInflater.from(activity).inflate(R.layout.ai_bottom_sheet_transcribe, null, false);
                    // Bind the sheet's views; the id of the first missing one is reported
                    int missingId = R.id.btn_start_transcribe;
                    // Each lookup runs only if the previous view was found, and missingId advances
                    // first, so the exception names the first absent view.
                    Button startButton = (Button) AppUtils.findChildViewById(root, R.id.btn_start_transcribe);
                    if (startButton != null) {
                        missingId = R.id.gl_languages;
                        GridLayout languageGrid = (GridLayout) AppUtils.findChildViewById(root, R.id.gl_languages);
                        if (languageGrid != null) {
                            missingId = R.id.tv_template_call;
                            TextView callTemplate = (TextView) AppUtils.findChildViewById(root, R.id.tv_template_call);
                            if (callTemplate != null) {
                                missingId = R.id.tv_template_meeting;
                                TextView meetingTemplate = (TextView) AppUtils.findChildViewById(root, R.id.tv_template_meeting);
                                if (meetingTemplate != null) {
                                    missingId = R.id.tv_template_speech;
                                    TextView speechTemplate = (TextView) AppUtils.findChildViewById(root, R.id.tv_template_speech);
                                    if (speechTemplate != null) {
                                        LinearLayout rootLayout = (LinearLayout) root;
                                        // Groups the root and the five views with a trailing 8;
                                        // its fields are read below when listeners are wired.
                                        androidx.appcompat.widget.u_2 bd = new androidx.appcompat.widget.u_2(rootLayout,
                                                startButton, languageGrid, callTemplate, meetingTemplate, speechTemplate, 8);
                                        activity.loadingDialog.setContentView(rootLayout);
                                        List<LanguageListItem> langList = LanguageRepository.getLanguages();
                                        ArrayList<TextView> languageViewList = new ArrayList<>();
                                        // 4 dp converted to pixels, used for all four margins of
                                        // each language cell.
                                        int margin = VersionUtils.dpToPx(activity, 4.0f);
                                        int i = 0;

                                        for(int size = langList.size(); i < size; ++i) {
                                            LanguageListItem item = (LanguageListItem)langList.get(i);
                                            TextView view = new TextView(activity);
                                            // Integer.MIN_VALUE is GridLayout.UNDEFINED, so each
                                            // cell is placed automatically, and weight 1 in both
                                            // row and column specs spreads cells evenly.
                                            ViewGroup.MarginLayoutParams gridLayoutParams = new GridLayout.LayoutParams(GridLayout.spec(Integer.MIN_VALUE, 1.0F), GridLayout.spec(Integer.MIN_VALUE, 1.0F));
                                            gridLayoutParams.setMargins(margin, margin, margin,
                                                    margin);
                                            view.setLayoutParams(gridLayoutParams);
                                            view.setBackground(app.util2.AppUtils.getDrawable(activity, R.drawable.ai_selector_btn_bg_br));
                                            // 17 is Gravity.CENTER.
                                            view.setGravity(17);
                                            // Padding is in raw pixels, unlike the dp-based margin
                                            // above.
                                            view.setPadding(8, 8, 8, 8);
                                            view.setText(activity.getString(item.getLangNameResId()));
                                            view.setTextColor(activity.getColorStateList(R.color.ai_selector_btn_text_sl));
                                            view.setTextSize(14.0f);
                                            String lang = item.getLang();
                                            // Each listener gets the shared view list, its own
                                            // view and its language code.
                                            view.setOnClickListener(new TabSelectListener(activity, languageViewList, view,lang));
                                            languageViewList.add(view);
                                            ((GridLayout) bd.d).addView(view);
                                        }

                                        // The first language starts selected and is written to
                                        // activity.language, so starting without a tap uses it;
                                        // with an empty list activity.language stays unchanged.
                                        if (!languageViewList.isEmpty()) {
                                            ((TextView)languageViewList.get(0)).setSelected(true);
                                            activity.language = langList.get(0).getLang();
                                        }

                                        // The call template starts selected; the template
                                        // listeners get indexes 0, 1 and 2.
                                        callTemplate.setSelected(true);
                                        callTemplate.setOnClickListener(new TabSelectClickListener(activity, bd, 0));
                                        ((TextView) bd.f).setOnClickListener(new TabSelectClickListener(activity, bd, 1));
                                        ((TextView) bd.g).setOnClickListener(new TabSelectClickListener(activity, bd, 2));
                                        ((Button) bd.c).setOnClickListener(new RecordSummaryClickListener2(activity,1));
                                        // Breaks out of the switch right after showing, so the
                                        // exception below is reached only when a lookup failed.
                                        activity.loadingDialog.show();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when a lookup returned null; missingId then holds that view's
                    // id.
                    String resourceName = root.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                } else {
                    activity.loadingDialog.show();
                }
                break;
            default:
                DoubleConnectHolder player = activity.streamPlayerHolder;
                MediaPlayer mediaPlayer = (MediaPlayer) player.mediaPlayer;
                // A null player counts as not playing, so play() is called.
                if (mediaPlayer != null ? mediaPlayer.isPlaying() : playing) {
                    player.pause();
                } else {
                    player.play();
                }
                break;
        }

    }
}
