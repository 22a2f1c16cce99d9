/*
 * Drives a screen that shows one recorded item as a transcript list, a summary and a mind map,
 * with audio playback. The record id arrives in the launching intent. initViewModel registers
 * observers on the view model's live data and starts the record lookup, and the results flow back
 * through those observers. requestSummary sends the text held in the view model's suffix to one of
 * two remote summary services. Polling held by the view model is restarted in onResume and stopped
 * in onDestroy, along with the player and the loading sheet.
 */
package com.selviro.ai.ui;

import app.chat.adapter.ChatAdapter;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.voiceassistant.EditDialog;
import app.voiceassistant.LoadingDialog;
import app.voiceassistant.CommonDialog;

import com.talvelia.audio.R;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;
import com.selviro.ai.data.request.IflyTextSummaryRequest;
import com.selviro.ai.data.request.ParagraphInfo;
import com.selviro.ai.ui.base.BaseActivity;

import util.Logger2;

import app.viewmodel.CardSummaryChatCallback;
import app.viewmodel.CardRecordSummaryState;
import app.viewmodel.CardRecordSummaryViewModel;
import app.viewmodel.CardSummaryHandler;

import app.util.StringUtils;

import app.bridge.CallbackAdapter;

import app.ui.handlers.WebPageClient;
import app.ui.handlers.SeekBarListener;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;


import app.voice.ActivityCallback;

import api.AzureClient;
import api.ApiClient;

import connect.DoubleConnectHolder;

import databinding.CardRecordSummaryBinding;

import app.speech.ConfigHolder;
import app.speech.RepositoryHolder;
import app.speech.TranscriptRepository;

import app.ui.handlers2.CardSummaryRunnable;
import app.ui.handlers2.SummaryDataObserver;
import app.ui.handlers2.CallbackRouter;
import app.ui.handlers2.CardSummaryTask;
import app.ui.handlers2.RecordSummaryClickListener2;

import app.enums.EnumOrdinals;

/**
 * 纪要笔记分析AI卡片
 * 显示转写原文、总结、思维导图
 */
public class CardRecordSummaryActivity extends BaseActivity<CardRecordSummaryBinding> {

    /**
     * Given its value in the static initializer below rather than at the declaration.
     */
    public static final int DEFAULT_VALUE;
    public static final int INIT_MARKER = 0;

    /**
     * Stays null when the intent has no record id, so every lifecycle method here checks it before
     * use.
     */
    public CardRecordSummaryViewModel viewModel;
    public ChatAdapter adapter;
    /**
     * Holds the raw index last passed to selectTab, before it is mapped through EnumOrdinals.
     */
    public int currentTab;

    public com.google.android.material.bottomsheet.BottomSheetDialog loadingDialog;

    /**
     * Each dialog helper is created once and reused for the life of the activity.
     */
    public final LoadingDialog loadingDialogHelper = new LoadingDialog();
    public final EditDialog editDialogHelper = new EditDialog();
    public final CommonDialog commonDialogHelper = new CommonDialog();
    public final DoubleConnectHolder streamPlayerHolder = new DoubleConnectHolder(2);
    /**
     * A second name for the same holder object, not a separate player; releasing either releases
     * both.
     */
    public final DoubleConnectHolder audioPlayer = streamPlayerHolder;

    /**
     * Starts as "cn"; nothing in this class changes it.
     */
    public String language = "cn";
    public boolean isPlaying = false;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * 显示结果对话框
     *
     * @param activity 显示对话框的页面
     * @param success true=成功(显示对号图标),false=失败(显示错误图标)
     * @param message 显示的消息
     */
    public static void showResultDialog(CardRecordSummaryActivity activity, boolean success, String message) {
        // Uses the single shared dialog instance, so it is configured and shown again on each
        // call.
        CommonDialog commonDialog = activity.commonDialogHelper;
        // Showing a dialog fragment that is already added throws, so a second result while one is
        // on screen is dropped rather than queued.
        if (commonDialog.isAdded()) {
            return;
        }
        commonDialog.iconRes = success ? R.drawable.ai_ic_success : R.drawable.ai_ic_failed;
        commonDialog.message = message;
        commonDialog.showCancel = false;
        commonDialog.show(activity.getSupportFragmentManager(), "CardRecordSummaryActivity");
    }

    /**
     * 请求总结：配置了 Azure 时走 Azure 对话接口，否则走讯飞文本总结接口
     */
    public static void requestSummary(CardRecordSummaryActivity activity) {
        // The request is built from view model fields, so the view model must already hold the
        // loaded record text.
        CardRecordSummaryViewModel viewModel = activity.viewModel;
        ActivityCallback callback = new ActivityCallback(21, activity);
        // With an empty suffix neither request is sent and nothing is posted to the live data.
        if (!StringUtils.isEmpty(viewModel.suffix)) {
            // When the domesticServer flag is true, the Azure chat route is taken even though the
            // class comment ties it to Azure being configured.
            if (ConfigHolder.instance.domesticServer) {
                // PROCESSING is posted before the network call so observers can show progress
                // while the request is in flight.
                viewModel.getPlayStateLiveData().postValue(CardRecordSummaryState.PROCESSING);
                ChatCompletionsAzureRequestBody body = viewModel.buildSummaryRequest("To summarize the following(Use source language):");
                AzureClient.getService().chatCompletions("2024-02-15-preview", body).enqueue(new CardSummaryChatCallback(viewModel, callback));
                return;
            }
            // The summary request takes a list of paragraphs, but the whole text goes in as one
            // paragraph.
            ArrayList<ParagraphInfo> paragraphs = new ArrayList<>();
            ParagraphInfo paragraph = new ParagraphInfo();
            paragraph.setWs(viewModel.suffix);
            paragraphs.add(paragraph);
            // 不支持的语言按英文总结
            String summaryLanguage;
            // "cn" and the six listed codes pass through unchanged, and any other value, null
            // included, becomes "en". For example, "ja" stays "ja" and "de" becomes "en".
            if (!"cn".equals(viewModel.templateText)) {
                String currentLanguage = viewModel.templateText;
                summaryLanguage = "en";
                if ("en".equals(currentLanguage) || "ko".equals(viewModel.templateText) || "ru".equals(viewModel.templateText)
                        || "es".equals(viewModel.templateText) || "fr".equals(viewModel.templateText)
                        || "ja".equals(viewModel.templateText)) {
                    summaryLanguage = viewModel.templateText;
                }
            } else {
                summaryLanguage = viewModel.templateText;
            }
            // The result is handled asynchronously by the dispatcher, which gets the view model
            // and the callback built above.
            ApiClient.getService().textSummary(new IflyTextSummaryRequest(summaryLanguage, paragraphs))
                    .enqueue(new app.dispatch2.TaskDispatcher(8, viewModel, callback, false));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The holder is released before its MediaPlayer, and the player field is then set to null
        // so later code cannot reuse a released player.
        streamPlayerHolder.release();
        MediaPlayer simpleMediaPlayer = (MediaPlayer) streamPlayerHolder.player;
        if (simpleMediaPlayer != null) {
            simpleMediaPlayer.release();
            streamPlayerHolder.player = null;
        }
        // Dismisses the sheet only if it is still showing, so it is not left attached to a window
        // that is going away.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (viewModel != null) {
            // The flag is cleared before the future is cancelled, so the polling loop sees it
            // should stop even if the interrupt is not acted on.
            viewModel.contentPolling = false;
            Future<?> pollingFuture = viewModel.contentPollFuture;
            if (pollingFuture != null) {
                // Passing true interrupts the running poll task rather than waiting for it to
                // finish.
                pollingFuture.cancel(true);
                viewModel.contentPollFuture = null;
            }
            viewModel.stopSummaryPolling();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resume polling if loaded
        if (viewModel != null) {
            // Each poll restarts only when its own text field is non-empty, so a record that has
            // not loaded yet is not polled.
            if (!StringUtils.isEmpty(viewModel.questionText)) viewModel.startContentPolling();
            if (!StringUtils.isEmpty(viewModel.sourceText)) viewModel.startSummaryPolling();
        }
    }

    @Override
    public final ViewBinding inflateBinding() {
        // Inflated without a parent, and the root is later cast to ConstraintLayout, so the layout
        // root must be that type.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_card_record_summary, null, false);
        // id always holds the last id looked up, so after a break it names the view that was
        // missing.
        int id;
        // Each lookup breaks out of this labeled block on the first null, skipping the binding
        // constructor and reaching the throw below.
        missingId:
        {
            id = R.id.btn_transcribe;
            TextView btnTranscribe = ViewBindings.findChildViewById(view, id);
            if (btnTranscribe == null) break missingId;
            // cl_title_bar, fl_content and ll_bottom_bar are checked for presence but are not
            // passed to the binding.
            id = R.id.cl_title_bar;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.fl_content;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(view, id);
            if (ivBack == null) break missingId;
            id = R.id.iv_copy;
            ImageView ivCopy = ViewBindings.findChildViewById(view, id);
            if (ivCopy == null) break missingId;
            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(view, id);
            if (ivMore == null) break missingId;
            id = R.id.iv_play_or_pause;
            ImageView ivPlayOrPause = ViewBindings.findChildViewById(view, id);
            if (ivPlayOrPause == null) break missingId;
            id = R.id.iv_transcription;
            ImageView ivTranscription = ViewBindings.findChildViewById(view, id);
            if (ivTranscription == null) break missingId;
            id = R.id.ll_bottom_bar;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.ll_control_bar;
            LinearLayout llControlBar = ViewBindings.findChildViewById(view, id);
            if (llControlBar == null) break missingId;
            id = R.id.ll_mind_map;
            LinearLayout llMindMap = ViewBindings.findChildViewById(view, id);
            if (llMindMap == null) break missingId;
            id = R.id.rv_content;
            RecyclerView rvContent = ViewBindings.findChildViewById(view, id);
            if (rvContent == null) break missingId;
            id = R.id.sb_progress;
            SeekBar sbProgress = ViewBindings.findChildViewById(view, id);
            if (sbProgress == null) break missingId;
            id = R.id.sv_summary;
            ScrollView svSummary = ViewBindings.findChildViewById(view, id);
            if (svSummary == null) break missingId;
            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(view, id);
            if (tvDuration == null) break missingId;
            id = R.id.tv_mind_map;
            TextView tvMindMap = ViewBindings.findChildViewById(view, id);
            if (tvMindMap == null) break missingId;
            id = R.id.tv_now_duration;
            TextView tvNowDuration = ViewBindings.findChildViewById(view, id);
            if (tvNowDuration == null) break missingId;
            id = R.id.tv_summary;
            TextView tvSummary = ViewBindings.findChildViewById(view, id);
            if (tvSummary == null) break missingId;
            id = R.id.tv_text_mind_map;
            TextView tvTextMindMap = ViewBindings.findChildViewById(view, id);
            if (tvTextMindMap == null) break missingId;
            id = R.id.tv_text_origin;
            TextView tvTextOrigin = ViewBindings.findChildViewById(view, id);
            if (tvTextOrigin == null) break missingId;
            id = R.id.tv_text_summary;
            TextView tvTextSummary = ViewBindings.findChildViewById(view, id);
            if (tvTextSummary == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) break missingId;
            id = R.id.wv_mind_map;
            WebView wvMindMap = ViewBindings.findChildViewById(view, id);
            if (wvMindMap == null) break missingId;
            return new CardRecordSummaryBinding((ConstraintLayout) view, btnTranscribe, ivBack, ivCopy, ivMore,
                    ivPlayOrPause, ivTranscription, llControlBar, llMindMap, rvContent, sbProgress, svSummary,
                    tvDuration, tvMindMap, tvNowDuration, tvSummary, tvTextMindMap, tvTextOrigin, tvTextSummary,
                    tvTitle, wvMindMap);
        }
        // Turns the numeric id into its resource name so the exception names the missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViewModel() {
        // -1 is both the default and the "no record" marker; with no id the method returns early
        // and viewModel stays null.
        long recordId = getIntent().getLongExtra("id", -1L);
        if (recordId == -1L) return; // No record id, can't show anything

        // The ViewModelProvider ties the view model to this activity, so it survives configuration
        // changes and its live data keeps its last values.
        viewModel = new ViewModelProvider(this).get(CardRecordSummaryViewModel.class);

        // One observer class serves all seven streams; the integer tells each instance which
        // stream it handles.
        viewModel.getSummaryLiveData().observe(this, new SummaryDataObserver(this, 0));
        viewModel.getErrorLiveData().observe(this, new SummaryDataObserver(this, 1));
        viewModel.getPlayStateLiveData().observe(this, new SummaryDataObserver(this, 2));
        viewModel.getStatusLiveData().observe(this, new SummaryDataObserver(this, 3));
        viewModel.getContentLiveData().observe(this, new SummaryDataObserver(this, 4));
        // These two live data fields are created lazily here because observing a null field would
        // throw.
        if (viewModel.progressLiveData == null) {
            viewModel.progressLiveData = new MutableLiveData<>();
        }
        viewModel.progressLiveData.observe(this, new SummaryDataObserver(this, 5));
        if (viewModel.titleLiveData == null) {
            viewModel.titleLiveData = new MutableLiveData<>();
        }
        viewModel.titleLiveData.observe(this, new SummaryDataObserver(this, 6));

        // Fetch the record info
        viewModel.recordId = recordId;
        Logger2.d("CardRecordSummaryViewModel", "fetchRecordInfo id = " + viewModel.recordId);
        long id = viewModel.recordId;
        // This recheck always passes, since the early return above already rejected -1.
        if (id != -1L) {
            ExecutorService executor = TranscriptRepository.executor;
            // The lookup result is delivered to the view model through the handler, and from there
            // it reaches the observers registered above.
            RepositoryHolder.repository.queryRecordInfo(id, new CardSummaryHandler(viewModel, 0));
        }
    }

    /**
     * Each listener class is shared among several views and told by its integer which action to
     * run, so changing one number changes which action a view triggers.
     */
    @Override
    public final void bindListeners() {
        // Back
        binding.ivBack.setOnClickListener(new RecordSummaryClickListener2(this, 0));

        // Copy
        binding.ivCopy.setOnClickListener(new RecordSummaryClickListener2(this, 2));

        // Tabs
        binding.tvTextOrigin.setOnClickListener(new androidx.appcompat.app.a_2(11, this));
        binding.tvTextSummary.setOnClickListener(new CardSummaryTask(this, 0));
        binding.tvTextMindMap.setOnClickListener(new CardSummaryTask(this, 1));

        // More
        binding.ivMore.setOnClickListener(new RecordSummaryClickListener2(this, 3));

        // Transcribe/Generate
        binding.btnTranscribe.setOnClickListener(new CardSummaryTask(this, 2));

        // Play/Pause
        binding.ivPlayOrPause.setOnClickListener(new CardSummaryTask(this, 3));

        // Progress Bar
        binding.sbProgress.setOnSeekBarChangeListener(new SeekBarListener(4, this));
    }

    @Override
    public final void initViews() {
        // The integer passed to ChatAdapter selects its mode; the same adapter instance is used
        // for the whole screen.
        adapter = new ChatAdapter(2);
        com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.p(1, binding.rvContent);
        binding.rvContent.setAdapter(adapter);
        // setHasFixedSize lets the list skip a layout pass when only the adapter's contents
        // change.
        binding.rvContent.setHasFixedSize(true);
        // 1 = 原文
        selectTab(1);

        // Set before any playback starts, so the player holder has somewhere to report its events
        // from the first play.
        CallbackRouter callback = new CallbackRouter(0, this);
        streamPlayerHolder.callback = callback;

        // Setup WebView for Markmap
        WebSettings webSettings = binding.wvMindMap.getSettings();
        // JavaScript must be on for the bundled mind map page to render, and
        // loadMarkdownIntoWebView later hands markdown to that page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // A transparent WebView background lets the activity's own background show through behind
        // the mind map.
        binding.wvMindMap.setBackgroundColor(Color.TRANSPARENT);
        binding.wvMindMap.setWebViewClient(new WebPageClient(this, 2));
        // The page is loaded once here, and later markdown is pushed into it rather than loading
        // new pages.
        binding.wvMindMap.loadUrl("file:///android_asset/markmap/index.html");
    }

    public final void selectTab(int index) {
        // The index is stored before the views change, so handlers that read currentTab see the
        // new tab.
        currentTab = index;

        // Reset all
        binding.tvTextOrigin.setSelected(false);
        // All three tabs are cleared first, so at most one stays selected; an index that maps to
        // no case leaves all three hidden.
        binding.tvTextSummary.setSelected(false);
        binding.tvTextMindMap.setSelected(false);

        // All content views are hidden before one is shown, so only one panel is ever visible at a
        // time.
        binding.rvContent.setVisibility(View.GONE);
        binding.svSummary.setVisibility(View.GONE);
        binding.llMindMap.setVisibility(View.GONE);

        // 0 = 原文, 1 = 总结, 2 = 思维导图
        switch (EnumOrdinals.ordinal(index)) {
            case 0:
                binding.tvTextOrigin.setSelected(true);
                binding.rvContent.setVisibility(View.VISIBLE);
                // Each tab swaps in its own empty-state image, so the placeholder matches the
                // panel being shown.
                binding.ivTranscription.setImageResource(R.drawable.ai_image_empty);
                break;
            case 1:
                binding.tvTextSummary.setSelected(true);
                binding.svSummary.setVisibility(View.VISIBLE);
                binding.ivTranscription.setImageResource(R.drawable.ai_image_empty_summary);
                break;
            case 2:
                binding.tvTextMindMap.setSelected(true);
                binding.llMindMap.setVisibility(View.VISIBLE);
                binding.ivTranscription.setImageResource(R.drawable.ai_image_empty_mindmap);
                break;
            default:
                break;
        }
    }


    /**
     * 转义思维导图 markdown 后交给 WebView 线程加载
     */
    public final void loadMarkdownIntoWebView(String markdown) {
        // 转义 markdown 字符串（防止 JS 注入和换行问题）
        String safeMarkdown = markdown
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "");
        // Backslashes are escaped first so the backslashes added for quotes and newlines are not
        // doubled. For example, a'b followed by a newline and c becomes a\'b\nc as one line, and
        // carriage returns are dropped. post runs the load on the WebView's own thread, after any
        // pending page work.
        binding.wvMindMap.post(new CardSummaryRunnable(this, safeMarkdown, 0));
    }
}
