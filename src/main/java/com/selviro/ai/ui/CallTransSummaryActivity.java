/*
 * Detail screen for one call transcription record, chosen by the long "id" intent extra. It has
 * three panes, switched by selectTab: the original transcript list, the summary text, and a mind
 * map in a WebView that loads a bundled asset page. initViewModel connects seven LiveData streams
 * of a SummaryViewModel3 to CallTransSummaryObserver instances and starts the record query. That
 * view model is the state shared by the static helpers and the lifecycle methods. requestSummary
 * sends the transcript to one of two summary services, renderMindMap escapes markdown before
 * posting it to the WebView, onResume restarts polling for texts already present, and onDestroy
 * releases the media player and stops polling.
 */
package com.selviro.ai.ui;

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
import androidx.recyclerview.widget.RecyclerView;

import app.chat.adapter.ChatAdapter;
import api.ApiClient;
import api.AzureClient;
import app.callback.CallbackAdapter;

import com.talvelia.audio.R;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;
import com.selviro.ai.data.request.IflyTextSummaryRequest;
import com.selviro.ai.data.request.ParagraphInfo;
import com.selviro.ai.ui.base.BaseActivity;

import app.dispatch3.TaggedHandler;

import app.databinding.SummaryLayout;

import app.voiceassistant.CommonDialog;
import app.voiceassistant.EditDialog;
import app.voiceassistant.LoadingDialog;

import app.dispatch4.LoginTypeUtil;

import app.ui.handlers.SeekBarListener;
import app.ui.handlers.WebPageClient;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import app.ui.handlers2.CallTransSummaryClickListener;
import app.ui.handlers2.CallTransSummaryObserver;
import app.ui.handlers2.CallTransSummaryTask;
import app.ui.handlers2.SummaryUpdateRunnable;

import util.Logger2;

import connect.DoubleConnectHolder;


import androidx.lifecycle.ViewModelProvider;

import app.speech.ConfigHolder;
import app.speech.RepositoryHolder;
import app.speech.TranscriptRepository;

import app.util.StringUtils;

import androidx.viewbinding.ViewBinding;

import app.viewmodel.CallTransInfoHandler;
import app.viewmodel.ProcessState;
import app.viewmodel.SummaryGptCallback;
import app.viewmodel.SummaryViewModel3;

import views.ViewFinder;

public class CallTransSummaryActivity extends BaseActivity<SummaryLayout> {
    public static final int DEFAULT_CODE = 0;
    public ChatAdapter contentAdapter;
    public SummaryViewModel3 viewModel;
    /**
     * Holds the last value passed to selectTab. LoginTypeUtil.ordinal decides which pane that
     * value shows.
     */
    public int tabIndex;

    public final LoadingDialog loadingHelper = new LoadingDialog();
    /**
     * One dialog reused for every error. showErrorDialog checks isAdded before showing it again.
     */
    public final CommonDialog errorDialog = new CommonDialog();
    public boolean isLoaded = false;

    /**
     * Holds the MediaPlayer that onDestroy stops and releases. initViews gives it a callback bound
     * to this activity.
     */
    public final DoubleConnectHolder audioPlayer = new DoubleConnectHolder(2);
    public final EditDialog textHelper;

    public CallTransSummaryActivity() {
        textHelper = new EditDialog();
    }

    @Override
    public final ViewBinding createViewBinding() {
        // Inflated without a parent. The root is cast to ConstraintLayout when the binding is
        // built.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_call_trans_summary, null, false);
        int id;
        // id is updated before each lookup, so a break leaves it naming the missing view.
        // cl_title_bar, fl_content and ll_bottom_bar must exist but are not kept in the binding.
        missingId:
        {
            id = R.id.cl_title_bar;
            if (ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.fl_content;
            if (ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_copy;
            ImageView ivCopy = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivCopy == null) {
                break missingId;
            }
            id = R.id.iv_more;
            ImageView ivMore = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivMore == null) {
                break missingId;
            }
            id = R.id.iv_play_or_pause;
            ImageView ivPlayOrPause = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivPlayOrPause == null) {
                break missingId;
            }
            id = R.id.ll_bottom_bar;
            if (ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.ll_control_bar;
            LinearLayout llControlBar = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (llControlBar == null) {
                break missingId;
            }
            id = R.id.ll_mind_map;
            LinearLayout llMindMap = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (llMindMap == null) {
                break missingId;
            }
            id = R.id.rv_content;
            RecyclerView rvContent = (RecyclerView) ViewFinder.findChildViewById(view, id);
            if (rvContent == null) {
                break missingId;
            }
            id = R.id.sb_progress;
            SeekBar sbProgress = (SeekBar) ViewFinder.findChildViewById(view, id);
            if (sbProgress == null) {
                break missingId;
            }
            id = R.id.sv_summary;
            ScrollView svSummary = (ScrollView) ViewFinder.findChildViewById(view, id);
            if (svSummary == null) {
                break missingId;
            }
            id = R.id.tv_duration;
            TextView tvDuration = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvDuration == null) {
                break missingId;
            }
            id = R.id.tv_mind_map;
            TextView tvMindMap = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvMindMap == null) {
                break missingId;
            }
            id = R.id.tv_now_duration;
            TextView tvNowDuration = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvNowDuration == null) {
                break missingId;
            }
            id = R.id.tv_summary;
            TextView tvSummary = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvSummary == null) {
                break missingId;
            }
            id = R.id.tv_text_mind_map;
            TextView tvTextMindMap = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvTextMindMap == null) {
                break missingId;
            }
            id = R.id.tv_text_origin;
            TextView tvTextOrigin = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvTextOrigin == null) {
                break missingId;
            }
            id = R.id.tv_text_summary;
            TextView tvTextSummary = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvTextSummary == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.wv_mind_map;
            WebView wvMindMap = (WebView) ViewFinder.findChildViewById(view, id);
            if (wvMindMap == null) {
                break missingId;
            }
            return new SummaryLayout((ConstraintLayout) view, ivBack, ivCopy, ivMore, ivPlayOrPause, llControlBar,
                    llMindMap, rvContent, sbProgress, svSummary, tvDuration, tvMindMap, tvNowDuration, tvSummary,
                    tvTextMindMap, tvTextOrigin, tvTextSummary, tvTitle, wvMindMap);
        }
        // Reached only through a break. It fails at once and reports the missing view's resource
        // name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void initViewModel() {
        // -1 marks a missing extra. In that case no view model is fetched and viewModel stays
        // null, which is why onResume and onDestroy test it for null first.
        long intExtra = this.getIntent().getLongExtra("id", -1L);
        if (intExtra != -1L) {
            SummaryViewModel3 vm = new ViewModelProvider(this).get(SummaryViewModel3.class);
            this.viewModel = vm;
            // These LiveData fields are created on demand, so each one is created before it is
            // observed.
            if (vm.mindMapLive == null) {
                vm.mindMapLive = new MutableLiveData();
            }
            // The observer index selects which stream is handled: 0 mind map, 1 content, 2 mind
            // map state, 3 summary state, 4 summary, 5 error, 6 chat.
            vm.mindMapLive.observe(this, new CallTransSummaryObserver(this, 0));
            this.viewModel.getContentLive().observe(this, new CallTransSummaryObserver(this, 1));
            this.viewModel.getMindMapState().observe(this, new CallTransSummaryObserver(this, 2));
            this.viewModel.getSummaryState().observe(this, new CallTransSummaryObserver(this, 3));
            this.viewModel.getSummaryLive().observe(this, new CallTransSummaryObserver(this, 4));
            SummaryViewModel3 errorOwner = this.viewModel;
            if (errorOwner.errorLive == null) {
                errorOwner.errorLive = new MutableLiveData();
            }
            errorOwner.errorLive.observe(this, new CallTransSummaryObserver(this, 5));
            SummaryViewModel3 chatOwner = this.viewModel;
            if (chatOwner.chatLive == null) {
                chatOwner.chatLive = new MutableLiveData();
            }
            chatOwner.chatLive.observe(this, new CallTransSummaryObserver(this, 6));

            SummaryViewModel3 recordOwner = this.viewModel;
            // lastTime holds the record id here. The log line and the query both read it back from
            // the view model.
            recordOwner.lastTime = intExtra;
            Logger2.log("CallTransSummaryViewModel", "fetchRecordInfo id = " + recordOwner.lastTime);
            long recordId = recordOwner.lastTime;
            if (recordId != -1L) {
                ExecutorService executor = TranscriptRepository.executor;
                RepositoryHolder.repository.queryCallTransInfo(recordId, new CallTransInfoHandler(recordOwner, 0));
                return;
            }
        }
    }

    @Override
    public final void bindListeners() {
        binding.ivBack.setOnClickListener(new CallTransSummaryClickListener(this, 0));
        binding.ivCopy.setOnClickListener(new CallTransSummaryClickListener(this, 1));
        binding.tvTextOrigin.setOnClickListener(new androidx.appcompat.app.a_2(10, this));
        // The tab labels and the play button share CallTransSummaryTask, told apart by index: 0
        // summary tab, 1 mind map tab, 2 play or pause.
        binding.tvTextSummary.setOnClickListener(new CallTransSummaryTask(this, 0));
        binding.tvTextMindMap.setOnClickListener(new CallTransSummaryTask(this, 1));

        binding.ivMore.setOnClickListener(new CallTransSummaryClickListener(this, 2));
        binding.ivPlayOrPause.setOnClickListener(new CallTransSummaryTask(this, 2));

        binding.sbProgress.setOnSeekBarChangeListener(new SeekBarListener(3, this));
    }

    @Override
    public final void initViews() {
        contentAdapter = new ChatAdapter(0);
        com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.p(1, binding.rvContent);
        binding.rvContent.setAdapter(this.contentAdapter);
        // Fixed size lets the RecyclerView skip measuring itself again when items change.
        binding.rvContent.setHasFixedSize(true);

        // Hides every pane and then shows the one LoginTypeUtil maps 1 to, so the screen opens
        // with at most one pane visible.
        selectTab(1);

        CallbackAdapter callbackAdapter = new CallbackAdapter(20, this);
        this.audioPlayer.callback = callbackAdapter;

        WebSettings webSettings = binding.wvMindMap.getSettings();
        // JavaScript is enabled for the bundled page that shows the mind map. DOM storage, wide
        // viewport and overview mode let that page lay itself out and fit the view.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        binding.wvMindMap.setBackgroundColor(0x00000000); // 设置 WebView 背景透明色
        // The client is set before loadUrl so that it also receives the callbacks of the first
        // page load.
        binding.wvMindMap.setWebViewClient(new WebPageClient(this, 1));

        // 加载 HTML
        binding.wvMindMap.loadUrl("file:///android_asset/markmap/index.html");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The player is stopped, then released, then cleared, so the holder never keeps a released
        // MediaPlayer that later code could touch.
        this.audioPlayer.stop();
        MediaPlayer mediaPlayer = (MediaPlayer) this.audioPlayer.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            this.audioPlayer.mediaPlayer = null;
        }

        if (this.viewModel != null) {
            // The flag is cleared and the running task is cancelled, so summary polling stops once
            // the screen is gone. The task reference is set to null after it is cancelled.
            this.viewModel.summaryPolling = false;

            if (this.viewModel.summaryTask != null) {
                this.viewModel.summaryTask.cancel(true);
                this.viewModel.summaryTask = null;
            }
            this.viewModel.stopMindMapPolling();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.viewModel != null) {
            // Polling restarts only for texts that already exist. An empty summary or mind map
            // text starts nothing.
            if (!StringUtils.isEmpty(this.viewModel.summaryText)) {
                this.viewModel.startSummaryPolling();
            }
            if (!StringUtils.isEmpty(this.viewModel.mindMapText)) {
                this.viewModel.startMindMapPolling();
            }
        }

    }

    /**
     * Deselects all three tab labels and hides all three panes (8 is View.GONE), then shows at
     * most one. LoginTypeUtil.ordinal maps i to 0 for the original list, 1 for the summary and 2
     * for the mind map, and 0 is View.VISIBLE. Any other result leaves every pane hidden and every
     * tab deselected.
     */
    public final void selectTab(int i) {
        this.tabIndex = i;
        binding.tvTextOrigin.setSelected(false);
        binding.tvTextSummary.setSelected(false);
        binding.tvTextMindMap.setSelected(false);
        binding.rvContent.setVisibility(8);
        binding.svSummary.setVisibility(8);
        binding.llMindMap.setVisibility(8);
        int decide = LoginTypeUtil.ordinal(i);
        if (decide != 0) {
            if (decide != 1) {
                if (decide != 2) {
                    return;
                }
                binding.tvTextMindMap.setSelected(true);
                binding.llMindMap.setVisibility(0);
                return;
            }
            binding.tvTextSummary.setSelected(true);
            binding.svSummary.setVisibility(0);
            return;
        }
        binding.tvTextOrigin.setSelected(true);
        binding.rvContent.setVisibility(0);
    }

    /**
     * Backslashes are doubled first; otherwise the backslashes added for quotes and newlines would
     * be doubled again. Single quotes and line feeds are escaped and carriage returns are dropped.
     * For example, it's followed by a line feed and ok becomes it\'s\nok, with a literal backslash
     * before the quote and before the n.
     */
    public final void renderMindMap(String markdown) {
        String escaped = markdown.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "");
        // post queues the update on the WebView's UI thread, so this method can also be called
        // from callbacks running on other threads.
        binding.wvMindMap.post(new SummaryUpdateRunnable(this, escaped, 0));
    }

    /**
     * Does nothing while the dialog is already added, because showing an added DialogFragment
     * again would throw. Each call sets the failure icon and the message, and turns showCancel
     * off.
     */
    public static void showErrorDialog(CallTransSummaryActivity activity, String message) {
        CommonDialog dialog = activity.errorDialog;
        if (dialog.isAdded()) {
            return;
        }
        dialog.iconRes = R.drawable.ai_ic_failed;
        dialog.message = message;
        dialog.showCancel = false;
        dialog.show(activity.getSupportFragmentManager(), "CallTransSummaryActivity");
    }

    /**
     * Nothing is sent when the transcript is empty. The TaggedHandler with index 28 is passed only
     * to the Azure path's callback.
     */
    public static void requestSummary(CallTransSummaryActivity host) {
        SummaryViewModel3 v = host.viewModel;
        TaggedHandler handler = new TaggedHandler(28, host);
        if (!StringUtils.isEmpty(v.transcript)) {
            // Azure chat completion when enabled, otherwise the iFlytek text summary service
            if (ConfigHolder.INSTANCE.domesticServer) {
                v.getMindMapState().postValue(ProcessState.PROCESSING);
                // The request is built from the transcript with a fixed instruction to summarise
                // in the source language. It is queued without blocking, and SummaryGptCallback
                // receives both the view model and the handler.
                ChatCompletionsAzureRequestBody body = v.buildSummaryRequest("To summarize the following(Use source language):");
                AzureClient.getInstance().chatCompletions("2024-02-15-preview", body).enqueue(new SummaryGptCallback(v, handler));
                return;
            }
            // The whole transcript goes as a single ParagraphInfo paragraph.
            ArrayList<ParagraphInfo> list = new ArrayList<>();
            ParagraphInfo info = new ParagraphInfo();
            info.setWs(v.transcript);
            list.add(info);
            String language;
            // cn is passed through as is, as are en, ko, ru, es, fr and ja. Any other value, null
            // included, falls back to en; for example, pendingId de sends en and ja sends ja.
            if (!"cn".equals(v.pendingId)) {
                String current = v.pendingId;
                language = "en";
                if ("en".equals(current) || "ko".equals(v.pendingId) || "ru".equals(v.pendingId) || "es".equals(v.pendingId)
                        || "fr".equals(v.pendingId) || "ja".equals(v.pendingId)) {
                    language = v.pendingId;
                }
            } else {
                language = v.pendingId;
            }
            // The request is queued without blocking. Its callback is bound to the view model,
            // with an EventRouter of index 24 on this activity.
            ApiClient.getInstance().textSummary(new IflyTextSummaryRequest(language, list)).enqueue(new ec.TaggedHandler(8, v, new app.events.EventRouter(24, host), false));
        }
    }

}
