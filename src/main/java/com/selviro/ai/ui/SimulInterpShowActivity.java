/*
 * Displays the stored content of one record, chosen by the "id" intent extra, as a list in a
 * RecyclerView. createBinding inflates the layout and confirms that every required child view
 * exists. loadData fetches the BaseChatViewModel and observes its listLiveData through a
 * ResultHandler. It then submits a DelayedRunnable to TranscriptRepository's executor, carrying
 * the repository, a ResultDispatcher around that same view model, and the record id. setListeners
 * wires the back and clear buttons, and initView attaches a ChatAdapter to the list.
 */
package com.selviro.ai.ui;

import app.chat.adapter.ChatAdapter;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.voiceassistant.CommonDialog;

import com.talvelia.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import app.viewmodel.ResultDispatcher;
import app.viewmodel.BaseChatViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.task.DelayedRunnable;

import java.util.concurrent.ExecutorService;

import databinding.SimulInterpShowBinding;

import app.speech.RepositoryHolder;
import app.speech.TranscriptRepository;

import androidx.viewbinding.ViewBinding;

import app.ui.handlers2.ResultHandler;
import app.ui.handlers2.ShowClickListener;

public class SimulInterpShowActivity extends BaseActivity<SimulInterpShowBinding> {

    public static final int NO_VALUE = 0;

    public BaseChatViewModel viewModel;
    public long recordId;

    public ChatAdapter adapter;

    public final CommonDialog dialog = new CommonDialog();

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_simul_interp_show, null, false);
        // id always holds the view about to be checked, so a failed lookup is named in the
        // exception; for example, if iv_clear is absent, id is R.id.iv_clear when the nested
        // checks fall through.
        int id = R.id.cl_title_bar;
        // The title bar and tv_title are only checked for presence; the binding keeps just the
        // root, ivBack, ivClear and rvContent.
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.iv_clear;
                ImageView ivClear = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_clear);
                if (ivClear != null) {
                    id = R.id.rv_content;
                    RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_content);
                    if (rvContent != null) {
                        id = R.id.tv_title;
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_title) != null) {
                            return new SimulInterpShowBinding((ConstraintLayout) view, ivBack, ivClear, rvContent);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void loadData() {
        // -1 marks a missing extra, and the method then returns before fetching the view model, so
        // no observer is attached and nothing is loaded.
        long id = getIntent().getLongExtra("id", -1L);
        if (id == -1L) {
            return;
        }
        recordId = id;
        viewModel = (BaseChatViewModel) new ViewModelProvider(this).get(BaseChatViewModel.class);
        // listLiveData is created only when the view model has none yet, so an instance kept
        // across a recreated activity keeps its data and the observer below never gets null.
        if (viewModel.listLiveData == null) {
            viewModel.listLiveData = new MutableLiveData();
        }
        viewModel.listLiveData.observe(this, new ResultHandler(7, this));
        ExecutorService executor = TranscriptRepository.executor;
        TranscriptRepository repository = RepositoryHolder.repository;
        // The dispatcher holds the same view model whose listLiveData is observed above, and the
        // task receives it together with the repository and recordId.
        ResultDispatcher dispatcher = new ResultDispatcher(0, viewModel);
        // Load the record's content in the background
        TranscriptRepository.executor.execute(new DelayedRunnable(repository, dispatcher, recordId, 1));
    }

    @Override
    public final void setListeners() {

        // Both buttons share ShowClickListener, and the second argument is the only difference
        // between the two instances.
        binding.ivBack.setOnClickListener(new ShowClickListener(this, 0));
        binding.ivClear.setOnClickListener(new ShowClickListener(this, 1));
    }

    @Override
    public final void initView() {
        adapter = new ChatAdapter(4);
        com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.p(1, binding.rvContent);
        binding.rvContent.setAdapter(adapter);
    }
}
