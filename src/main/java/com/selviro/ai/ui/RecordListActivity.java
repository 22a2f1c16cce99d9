/*
 * Recordings list screen. initData logs the entry event and observes the summary LiveData of
 * RecordSaveViewModel. Each onResume queues a TaskDispatcher (code 10) on TranscriptRepository's
 * static executor with an AudioRecordCallback bound to that ViewModel. initView creates the
 * adapter and hides the import button when the config asks for it; initListeners then wires the
 * buttons and the adapter's item callback. Results of the import launcher go to RecordListCallback
 * code 1, while the summary observer uses code 0.
 */
package com.selviro.ai.ui;

import app.chat.adapter.MultiTypeAdapter;
import androidx.viewbinding.ViewBindings;
import app.chat.adapter.DiffCallback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.voiceassistant.EditDialog;
import app.voiceassistant.LanguageSelectDialog;
import app.voiceassistant.LoadingDialog;
import app.voiceassistant.CommonDialog;

import com.bumptech.glide.manager.s_2;
import com.talvelia.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import app.viewmodel.RecordSaveViewModel;
import app.viewmodel.AudioRecordCallback;

import java.util.HashMap;

import app.dispatch4.TaskDispatcher;

import analytics.Analytics;

import app.databinding.RecordListBinding;

import app.speech.ConfigHolder;
import app.speech.GlideManagerHolder;
import app.speech.RepositoryHolder;
import app.speech.TranscriptRepository;

import androidx.viewbinding.ViewBinding;

import app.ui.handlers2.RecordListClickListener;
import app.ui.handlers2.RecordListCallback;
import app.ui.handlers2.ActivityCallback;

import androidx.lifecycle.ViewModelProvider;

/**
 * 录音列表
 */
public class RecordListActivity extends BaseActivity<RecordListBinding> {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Assigned in initData; onResume reads it, so initData must have run before the first resume.
     */
    public RecordSaveViewModel recordListViewModel;
    public final LoadingDialog importHelper = new LoadingDialog();
    public final EditDialog permissionHelper = new EditDialog();
    public final LanguageSelectDialog recordHelper = new LanguageSelectDialog();
    public final CommonDialog tipDialog = new CommonDialog();
    public MultiTypeAdapter recordAdapter;
    public String language;
    /**
     * Registered as a field initializer, that is, at construction, which meets the rule that
     * result launchers be registered before the activity is started.
     */
    public final ActivityResultLauncher importLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new RecordListCallback(this,1));

    @Override
    public final void onResume() {
        super.onResume();
        // This runs on every resume, so the list is requested again each time the screen returns
        // to the foreground.
        RecordSaveViewModel viewModel = recordListViewModel;
        TranscriptRepository repository = RepositoryHolder.repository;
        AudioRecordCallback callback = new AudioRecordCallback(viewModel, 0);
        TranscriptRepository.executor.execute(new TaskDispatcher(repository, 10, callback));
    }

    /**
     * Checks each required view in order and throws naming the first one missing; cl_title_bar,
     * ll_bottom_bar and tv_title are checked but not kept.
     */
    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_record_list, null, false);
        int id = R.id.cl_title_bar;
        if (ViewBindings.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.ll_bottom_bar;
                if (ViewBindings.findChildViewById(view, R.id.ll_bottom_bar) != null) {
                    id = R.id.ll_no_record;
                    LinearLayout llNoRecord = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_no_record);
                    if (llNoRecord != null) {
                        id = R.id.rv_content;
                        RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_content);
                        if (rvContent != null) {
                            id = R.id.tv_import_audio;
                            TextView tvImportAudio = (TextView) ViewBindings.findChildViewById(view, R.id.tv_import_audio);
                            if (tvImportAudio != null) {
                                id = R.id.tv_start_record;
                                TextView tvStartRecord = (TextView) ViewBindings.findChildViewById(view, R.id.tv_start_record);
                                if (tvStartRecord != null) {
                                    id = R.id.tv_title;
                                    if (ViewBindings.findChildViewById(view, R.id.tv_title) != null) {
                                        return new RecordListBinding((ConstraintLayout) view, ivBack, llNoRecord,
                                                rvContent, tvImportAudio, tvStartRecord);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        s_2 tracker = GlideManagerHolder.networkMonitor;
        // As on the translation screen, the event is sent with a count of 1 only when field b is
        // true.
        if (tracker.b) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("count", 1);
            Analytics.onEvent((Context) tracker.d, "recording_summary_enter", params);
        }
        RecordSaveViewModel viewModel = (RecordSaveViewModel) new ViewModelProvider(this).get(RecordSaveViewModel.class);
        recordListViewModel = viewModel;
        // Created only once per ViewModel, so a recreated activity keeps the existing LiveData and
        // its last value, then adds its own observer.
        if (viewModel.summary == null) {
            viewModel.summary = new MutableLiveData();
        }
        viewModel.summary.observe(this, new RecordListCallback(this,DEFAULT_FLAG));
    }

    @Override
    public final void initListeners() {
        binding.ivBack.setOnClickListener(new RecordListClickListener(this,DEFAULT_FLAG));
        binding.tvImportAudio.setOnClickListener(new RecordListClickListener(this,1));
        // recordAdapter is assigned only in initView, so initView must run before this line or it
        // throws NullPointerException.
        recordAdapter.payload = new ActivityCallback(7,this);
        binding.tvStartRecord.setOnClickListener(new RecordListClickListener(this,2));
    }

    @Override
    public final void initView() {
        recordAdapter = new MultiTypeAdapter(new DiffCallback(3),1) ;
        com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.p(1,binding.rvContent);
        // The fixed-size hint assumes the list's size does not change with its contents.
        binding.rvContent.setHasFixedSize(true);
        binding.rvContent.setAdapter(recordAdapter);

        // GONE also removes the button's layout space, unlike INVISIBLE.
        binding.tvImportAudio.setVisibility(ConfigHolder.config.hideImport ? View.GONE :View.VISIBLE);
    }
}
