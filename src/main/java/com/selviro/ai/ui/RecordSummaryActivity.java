/*
 * Shows one saved recording as three switchable views: the original transcript list, a summary
 * text and a mind map rendered in a WebView, with an audio player and seek bar at the bottom.
 * initData takes the record id from the intent, creates SummaryViewModel2, subscribes observers to
 * its LiveData and asks the repository for the record. onResume and onDestroy start and stop the
 * view model's polling, and onDestroy also releases the player. startSummary sends the source text
 * to one of two summary services depending on the server setting, and updateMindMapText pushes
 * markdown into the mind-map page.
 */
package com.selviro.ai.ui;

import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.handlers2.MarkmapUpdateTask;
import app.ui.handlers2.RecordSummaryClickListener;
import app.ui.handlers2.RecordSummaryObserver;
import app.ui.handlers2.RecordSummaryTask;
import app.ui.handlers2.ActivityCallback;

import app.chat.adapter.ChatAdapter;

import api.ApiClient;
import api.AzureClient;

import connect.DoubleConnectHolder;

import androidx.viewbinding.ViewBinding;


import com.talvelia.audio.R;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;
import com.selviro.ai.data.request.IflyTextSummaryRequest;
import com.selviro.ai.data.request.ParagraphInfo;
import com.selviro.ai.ui.base.BaseActivity;

import app.databinding.RecordSummaryBinding;

import app.voiceassistant.CommonDialog;
import app.voiceassistant.EditDialog;
import app.voiceassistant.LoadingDialog;

import app.ui.handlers.SeekBarListener;
import app.ui.handlers.WebPageClient;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import app.listener.ActivationListener;

import util.Logger2;

import androidx.lifecycle.ViewModelProvider;

import app.speech.ConfigHolder;
import app.speech.RepositoryHolder;
import app.speech.TranscriptRepository;

import app.util.StringUtils;

import app.dispatch4.LoginTypeUtil;

import app.viewmodel.RecordSummaryChatCallback;
import app.viewmodel.RecordSummaryHandler;
import app.viewmodel.RecordSummaryState;
import app.viewmodel.SummaryViewModel2;

import views.ViewFinder;

public class RecordSummaryActivity extends BaseActivity<RecordSummaryBinding> {

    public static final int DEFAULT_STATE = 0;
    public final EditDialog dataHolder = new EditDialog();
    public final CommonDialog errorDialog = new CommonDialog();

    /**
     * Chat-style adapter for the transcript list; it is created in initView and attached to
     * rvContent.
     */
    public ChatAdapter adapter;
    /**
     * Tab value last passed to selectTab, before mapping through LoginTypeUtil.toIndex.
     */
    public int currentTab;
    /**
     * Playback holder whose player field holds a MediaPlayer; onDestroy releases that player and
     * clears the field.
     */
    public final DoubleConnectHolder audioPlayer = new DoubleConnectHolder(2);
    public boolean isPlaying = false;

    /**
     * Stays null when the intent carries no record id, so every lifecycle method that uses it
     * checks for null first.
     */
    public SummaryViewModel2 viewModel;

    public RecordSummaryActivity() {
        // 仅创建实例，未保存引用
        new LoadingDialog();
    }

    /**
     * 如果有总结文本就开始轮询获取结果
     */
    @Override
    public final void onResume() {
        super.onResume();
        // viewModel is null when initData found no id; polling resumes only for the content that
        // already exists.
        if (viewModel != null) {
            if (!StringUtils.isEmpty(viewModel.transContent)) {
                viewModel.startPPolling();
            }
            if (!StringUtils.isEmpty(viewModel.summaryContent)) {
                viewModel.startQPolling();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The player is stopped before release, and the field is cleared so nothing later reaches
        // a released MediaPlayer.
        audioPlayer.stop();
        MediaPlayer player = (MediaPlayer) audioPlayer.player;
        if (player != null) {
            player.release();
            audioPlayer.player = null;
        }

        if (viewModel != null) {
            // The flag is cleared before the scheduled poll is cancelled, and the future is
            // dropped so a later onResume can schedule a fresh one.
            viewModel.transPolling = false;
            if (viewModel.transPollFuture != null) {
                viewModel.transPollFuture.cancel(true);
                viewModel.transPollFuture = null;
            }
            viewModel.stopQPolling();
        }
    }

    /**
     * The same CommonDialog instance is reused, and its fields are overwritten on each call.
     */
    public static void showFailureDialog(RecordSummaryActivity activity, String errorMessage) {
        // A dialog fragment that is already added is not shown a second time, so a second failure
        // that arrives while the dialog is open is ignored.
        if (activity.errorDialog.isAdded()) {
            return;
        }
        activity.errorDialog.iconRes = R.drawable.ai_ic_failed;
        activity.errorDialog.message = errorMessage;
        activity.errorDialog.showCancel = false;
        activity.errorDialog.show(activity.getSupportFragmentManager(), "RecordSummaryActivity");
    }

    /**
     * 对记录文本发起总结请求
     */
    public static void startSummary(RecordSummaryActivity activity) {
        SummaryViewModel2 viewModel = activity.viewModel;
        // The callback is built before the empty-text check, but on empty text no request is sent
        // and no state is posted.
        ActivityCallback callback = new ActivityCallback(27, activity);
        if (StringUtils.isEmpty(viewModel.sourceText)) {
            return;
        }
        if (ConfigHolder.instance.domesticServer) {
            // PROCESSING is posted before the request goes out, so observers can show progress
            // before the response arrives.
            viewModel.getTransStateData().postValue(RecordSummaryState.PROCESSING);
            ChatCompletionsAzureRequestBody body =
                    viewModel.buildRequestBody("To summarize the following(Use source language):");
            AzureClient.getService().chatCompletions("2024-02-15-preview", body)
                    .enqueue(new RecordSummaryChatCallback(viewModel, callback));
            return;
        }
        // The whole source text is sent as a single paragraph.
        ArrayList<ParagraphInfo> paragraphs = new ArrayList<>();
        ParagraphInfo info = new ParagraphInfo();
        info.setWs(viewModel.sourceText);
        paragraphs.add(info);
        // 不支持的语言按英文总结
        String language;
        // Only cn, en, ko, ru, es, fr and ja pass through unchanged. For example, pendingText "ja"
        // is sent as "ja", while "de" or null falls to "en".
        if ("cn".equals(viewModel.pendingText)) {
            language = viewModel.pendingText;
        } else if ("en".equals(viewModel.pendingText) || "ko".equals(viewModel.pendingText)
                || "ru".equals(viewModel.pendingText) || "es".equals(viewModel.pendingText)
                || "fr".equals(viewModel.pendingText) || "ja".equals(viewModel.pendingText)) {
            language = viewModel.pendingText;
        } else {
            language = "en";
        }
        ApiClient.getService().textSummary(new IflyTextSummaryRequest(language, paragraphs))
                .enqueue(new app.bridge.CallbackAdapter(8, viewModel, callback, false));
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent; the root is cast to ConstraintLayout when the binding is
        // built.
        View root = getLayoutInflater().inflate(R.layout.ai_activity_record_summary, null, false);
        // 逐个查找必需的子视图，缺失时抛出异常
        int missingId = R.id.cl_title_bar;
        bind:
        {
            // Title bar, content frame and bottom bar are only required to exist; they are not
            // passed to the binding.
            if ((ConstraintLayout) ViewFinder.findChildViewById(root, R.id.cl_title_bar) == null) break bind;
            missingId = R.id.fl_content;
            if ((FrameLayout) ViewFinder.findChildViewById(root, R.id.fl_content) == null) break bind;
            missingId = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(root, R.id.iv_back);
            if (ivBack == null) break bind;
            missingId = R.id.iv_copy;
            ImageView ivCopy = (ImageView) ViewFinder.findChildViewById(root, R.id.iv_copy);
            if (ivCopy == null) break bind;
            missingId = R.id.iv_more;
            ImageView ivMore = (ImageView) ViewFinder.findChildViewById(root, R.id.iv_more);
            if (ivMore == null) break bind;
            missingId = R.id.iv_play_or_pause;
            ImageView ivPlayOrPause = (ImageView) ViewFinder.findChildViewById(root, R.id.iv_play_or_pause);
            if (ivPlayOrPause == null) break bind;
            missingId = R.id.ll_bottom_bar;
            if ((LinearLayout) ViewFinder.findChildViewById(root, R.id.ll_bottom_bar) == null) break bind;
            missingId = R.id.ll_control_bar;
            LinearLayout llControlBar = (LinearLayout) ViewFinder.findChildViewById(root, R.id.ll_control_bar);
            if (llControlBar == null) break bind;
            missingId = R.id.ll_mind_map;
            LinearLayout llMindMap = (LinearLayout) ViewFinder.findChildViewById(root, R.id.ll_mind_map);
            if (llMindMap == null) break bind;
            missingId = R.id.rv_content;
            RecyclerView rvContent = (RecyclerView) ViewFinder.findChildViewById(root, R.id.rv_content);
            if (rvContent == null) break bind;
            missingId = R.id.sb_progress;
            SeekBar sbProgress = (SeekBar) ViewFinder.findChildViewById(root, R.id.sb_progress);
            if (sbProgress == null) break bind;
            missingId = R.id.sv_summary;
            ScrollView svSummary = (ScrollView) ViewFinder.findChildViewById(root, R.id.sv_summary);
            if (svSummary == null) break bind;
            missingId = R.id.tv_duration;
            TextView tvDuration = (TextView) ViewFinder.findChildViewById(root, R.id.tv_duration);
            if (tvDuration == null) break bind;
            missingId = R.id.tv_mind_map;
            TextView tvMindMap = (TextView) ViewFinder.findChildViewById(root, R.id.tv_mind_map);
            if (tvMindMap == null) break bind;
            missingId = R.id.tv_now_duration;
            TextView tvNowDuration = (TextView) ViewFinder.findChildViewById(root, R.id.tv_now_duration);
            if (tvNowDuration == null) break bind;
            missingId = R.id.tv_summary;
            TextView tvSummary = (TextView) ViewFinder.findChildViewById(root, R.id.tv_summary);
            if (tvSummary == null) break bind;
            missingId = R.id.tv_text_mind_map;
            TextView tvTextMindMap = (TextView) ViewFinder.findChildViewById(root, R.id.tv_text_mind_map);
            if (tvTextMindMap == null) break bind;
            missingId = R.id.tv_text_origin;
            TextView tvTextOrigin = (TextView) ViewFinder.findChildViewById(root, R.id.tv_text_origin);
            if (tvTextOrigin == null) break bind;
            missingId = R.id.tv_text_summary;
            TextView tvTextSummary = (TextView) ViewFinder.findChildViewById(root, R.id.tv_text_summary);
            if (tvTextSummary == null) break bind;
            missingId = R.id.tv_title;
            TextView tvTitle = (TextView) ViewFinder.findChildViewById(root, R.id.tv_title);
            if (tvTitle == null) break bind;
            missingId = R.id.wv_mind_map;
            WebView wvMindMap = (WebView) ViewFinder.findChildViewById(root, R.id.wv_mind_map);
            if (wvMindMap == null) break bind;
            return new RecordSummaryBinding((ConstraintLayout) root, ivBack, ivCopy, ivMore, ivPlayOrPause,
                    llControlBar, llMindMap, rvContent, sbProgress, svSummary, tvDuration, tvMindMap,
                    tvNowDuration, tvSummary, tvTextMindMap, tvTextOrigin, tvTextSummary, tvTitle, wvMindMap);
        }
        // Reached only through a break; getResourceName gives the package:type/entry form of the
        // id.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // -1 marks a missing extra, and without an id the view model is never created.
        long id = getIntent().getLongExtra("id", -1L);
        if (id != -1L) {
            // ViewModelProvider returns the same instance across configuration changes. The
            // LiveData fields below are therefore created only when null, so recreating the
            // activity does not drop values that are already posted.
            viewModel = new ViewModelProvider(this).get(SummaryViewModel2.class);

            if (viewModel.pendingSummary == null) {
                viewModel.pendingSummary = new MutableLiveData<>();
            }
            // Every LiveData gets a RecordSummaryObserver with its own index, tied to this
            // activity's lifecycle, so observers are removed when it is destroyed.
            viewModel.pendingSummary.observe(this, new RecordSummaryObserver(this, 0));

            // 处理结果
            viewModel.getResultData().observe(this, new RecordSummaryObserver(this, 1));
            viewModel.getTransStateData().observe(this, new RecordSummaryObserver(this, 2));
            // 总结LiveData监听
            viewModel.getSummaryStateData().observe(this, new RecordSummaryObserver(this, 3));
            viewModel.getSummaryData().observe(this, new RecordSummaryObserver(this, 4));
            if (viewModel.translationData == null) {
                viewModel.translationData = new MutableLiveData<>();
            }
            viewModel.translationData.observe(this, new RecordSummaryObserver(this, 5));
            if (viewModel.transData == null) {
                viewModel.transData = new MutableLiveData<>();
            }
            viewModel.transData.observe(this, new RecordSummaryObserver(this, 6));
            viewModel.lastUpdate = id;
            Logger2.log("RecordSummaryViewModel", "fetchRecordInfo id = " + viewModel.lastUpdate);
            // 查询数据
            if (viewModel.lastUpdate == -1L) {
                return;
            }
            ExecutorService executor = TranscriptRepository.executor;
            // The query handler writes its results back into viewModel, which reaches the UI
            // through the observers registered above.
            RepositoryHolder.repository.queryRecordInfo(viewModel.lastUpdate, new RecordSummaryHandler(viewModel, 0));

        }
    }

    @Override
    public final void initListener() {
        // The index given to each listener selects which action it handles.
        binding.ivBack.setOnClickListener(new RecordSummaryClickListener(this, 0));
        binding.ivCopy.setOnClickListener(new RecordSummaryClickListener(this, 1));
        binding.tvTextOrigin.setOnClickListener(new androidx.appcompat.app.a_2(12, this));
        binding.tvTextSummary.setOnClickListener(new RecordSummaryTask(this, 0));
        binding.tvTextMindMap.setOnClickListener(new RecordSummaryTask(this, 1));
        binding.ivMore.setOnClickListener(new RecordSummaryClickListener(this, 2));
        binding.ivPlayOrPause.setOnClickListener(new RecordSummaryTask(this, 2));
        binding.sbProgress.setOnSeekBarChangeListener(new SeekBarListener(5, this));
    }

    @Override
    public final void initView() {

        adapter = new ChatAdapter(2);
        com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.p(1, binding.rvContent);
        binding.rvContent.setAdapter(adapter);
        // Fixed size lets RecyclerView skip re-measuring the list when adapter items change.
        binding.rvContent.setHasFixedSize(true);

        // Every view is created before this call, because selectTab touches the tab labels and all
        // three content containers.
        selectTab(1);

        audioPlayer.listener = new ActivationListener(25, this);

        WebSettings s = binding.wvMindMap.getSettings();
        // The local markmap page needs JavaScript, asset file access and DOM storage. The
        // wide-viewport and overview settings fit that page to the view width.
        s.setJavaScriptEnabled(true);
        s.setAllowFileAccess(true);
        s.setDomStorageEnabled(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);

        // 0 is a fully transparent colour, so the activity background shows behind the map.
        binding.wvMindMap.setBackgroundColor(0);

        binding.wvMindMap.setWebViewClient(new WebPageClient(this, 3));

        binding.wvMindMap.loadUrl("file:///android_asset/markmap/index.html");
    }

    /**
     * 切换列表
     */
    public final void selectTab(int tab) {
        currentTab = tab;

        // 恢复所有正常状态
        binding.tvTextOrigin.setSelected(false);
        binding.tvTextSummary.setSelected(false);
        binding.tvTextMindMap.setSelected(false);

        // 隐藏所有布局
        binding.rvContent.setVisibility(View.GONE);
        binding.svSummary.setVisibility(View.GONE);
        binding.llMindMap.setVisibility(View.GONE);

        switch (LoginTypeUtil.toIndex(tab)) {
            case 0:
                binding.tvTextOrigin.setSelected(true);
                binding.rvContent.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.tvTextSummary.setSelected(true);
                binding.svSummary.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.tvTextMindMap.setSelected(true);
                binding.llMindMap.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 更新 mindmap 内容
     */
    public final void updateMindMapText(String markdownText) {
        // 转义特殊字符, 避免语法错误
        String escapedText = markdownText
                .replace("\\", "\\\\")  // 必须先转义反斜杠
                .replace("'", "\\'")    // 转义单引号
                .replace("\n", "\\n")   // 换行符转义
                .replace("\r", "");     // 移除回车符

        // 交给 WebView 更新
        binding.wvMindMap.post(new MarkmapUpdateTask(this, escapedText, 1));
    }
}
