/*
 * Shows a list of saved records from CardRecordViewModel2. initData observes the records list and
 * a deleting flag, and initView creates the adapter and attaches it. initListener sets the
 * adapter's payload, so it needs initView to have run first or adapter is still null. onResume
 * queues a reload on TranscriptRepository's shared executor and del queues a delete on the same
 * executor. Both report back through a CardRecordCallback bound to the view model.
 */
package com.selviro.ai.ui;

import app.chat.adapter.DiffCallback;
import androidx.viewbinding.ViewBindings;
import app.chat.adapter.MultiTypeAdapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.voiceassistant.CommonDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.talvelia.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import app.viewmodel.CardRecordCallback;
import app.viewmodel.CardRecordViewModel2;

import java.util.concurrent.ExecutorService;

import app.dispatch4.TaskDispatcher;

import app.voice.ActivityCallback;

import databinding.AiActivityCardRecordListBinding;

import app.speech.RepositoryHolder;
import app.speech.TranscriptRepository;

import androidx.viewbinding.ViewBinding;

import app.ui.handlers2.ActivityActionTask;
import app.ui.handlers2.CardRecordListObserver;

import androidx.lifecycle.ViewModelProvider;

import app.click.ClickDispatcher;

public class CardRecordListActivity extends BaseActivity<AiActivityCardRecordListBinding> {
    public static final int DEFAULT_FLAG = 0;

    public CardRecordViewModel2 viewModel;
    /**
     * Null until initView creates it; initListener writes its payload, so it fails if called
     * first.
     */
    public MultiTypeAdapter adapter;

    public final CommonDialog loadingDialog = new CommonDialog();

    @Override
    public final ViewBinding getViewBinding() {
        View root = getLayoutInflater().inflate(R.layout.ai_activity_card_record_list, null, false);
        int id;
        // Each required view is looked up in turn; the first missing one is reported
        missingId: {
            // cl_title_bar, iv_search and tv_title are only checked for presence, not stored in
            // the binding.
            id = R.id.cl_title_bar;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = R.id.fl_record;
            FrameLayout flRecord = (FrameLayout) ViewBindings.findChildViewById(root, id);
            if (flRecord == null) break missingId;
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(root, id);
            if (ivBack == null) break missingId;
            id = R.id.iv_record_start;
            ImageView ivRecordStart = (ImageView) ViewBindings.findChildViewById(root, id);
            if (ivRecordStart == null) break missingId;
            id = R.id.iv_search;
            if ((ImageView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            id = R.id.lav_record_end;
            LottieAnimationView lavRecordEnd = (LottieAnimationView) ViewBindings.findChildViewById(root, id);
            if (lavRecordEnd == null) break missingId;
            id = R.id.ll_no_record;
            LinearLayout llNoRecord = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (llNoRecord == null) break missingId;
            id = R.id.rv_content;
            RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (rvContent == null) break missingId;
            id = R.id.tv_title;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break missingId;
            return new AiActivityCardRecordListBinding((ConstraintLayout) root, flRecord, ivBack, ivRecordStart,
                    lavRecordEnd, llNoRecord, rvContent);
        }
        // id is the first view that was not found and names it in the exception message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // records starts with no value, so its observer fires only once a load sets one;
        // deletingLiveData starts at false and its observer receives that at once.
        viewModel = (CardRecordViewModel2) new ViewModelProvider(this).get(CardRecordViewModel2.class);
        if (viewModel.records == null) {
            viewModel.records = new MutableLiveData();
        }
        viewModel.records.observe(this, new CardRecordListObserver(this, 0));
        if (viewModel.deletingLiveData == null) {
            viewModel.deletingLiveData = new MutableLiveData(false);
        }
        viewModel.deletingLiveData.observe(this, new CardRecordListObserver(this, 1));
    }

    @Override
    public final void initListener() {
        ((AiActivityCardRecordListBinding) binding).ivBack.setOnClickListener(new ClickDispatcher(27, this));
        // Item events from the list go through this payload, which relies on adapter having been
        // created in initView.
        adapter.payload = new ActivityCallback(20, this);
        ((AiActivityCardRecordListBinding) binding).flRecord.setOnClickListener(new ActivityActionTask(this, 2));
    }

    @Override
    public final void initView() {
        // The adapter is built with a DiffCallback and then attached; setHasFixedSize(true) lets
        // RecyclerView skip resizing itself when the item list changes.
        adapter = new MultiTypeAdapter(new DiffCallback(8), 4);
        com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.p(1, ((AiActivityCardRecordListBinding) binding).rvContent);
        ((AiActivityCardRecordListBinding) binding).rvContent.setHasFixedSize(true);
        ((AiActivityCardRecordListBinding) binding).rvContent.setAdapter(adapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The reload runs on every resume, including the first one after creation, and is skipped
        // only when viewModel is still unset. It queues a TaskDispatcher with the shared
        // repository and variant 10 on the repository's executor, off the main thread, and results
        // come back through CardRecordCallback variant 0.
        if (viewModel != null) {
            ExecutorService exec = TranscriptRepository.executor;
            TranscriptRepository repository = RepositoryHolder.repository;
            CardRecordCallback listener = new CardRecordCallback(viewModel, 0);
            TranscriptRepository.executor.execute(new TaskDispatcher(repository, 10, listener));
        }
    }

    /** Deletes the record row with this id (DatabaseTask kind 1); the list reloads once it is gone. */
    public final void del(long id) {
        // Uses the same executor as the onResume reload; the callback is built from viewModel, so
        // initData must have assigned it before a delete is requested.
        TranscriptRepository.executor.execute(new app.speech.DatabaseTask(RepositoryHolder.repository, id, new CardRecordCallback(viewModel, 1), 1));
    }
}
