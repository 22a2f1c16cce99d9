/*
 * Screen listing stored call transcription records in a RecyclerView, with a back button.
 * initViews creates the MultiTypeAdapter, and bindListeners then gives it a click payload, so
 * initViews must have run first. initViewModel observes the list LiveData of a
 * BaseTranslationViewModel. Every onResume submits a load task to the repository's executor, with
 * a callback bound to that same view model, so the records are fetched again each time the screen
 * returns to the foreground.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.adapter.DiffCallback;
import app.chat.adapter.MultiTypeAdapter;
import app.callback.CallbackAdapter;
import app.click.ClickDispatcher;

import com.talvelia.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import app.databinding.CallTransInfoBinding;

import app.voiceassistant.CommonDialog;
import app.voiceassistant.EditDialog;
import app.voiceassistant.LanguageSelectDialog;
import app.voiceassistant.LoadingDialog;

import app.dispatch4.TaskDispatcher;

import java.util.concurrent.ExecutorService;

import app.ui.handlers2.ResultHandler;

import androidx.lifecycle.ViewModelProvider;

import app.speech.RepositoryHolder;
import app.speech.TranscriptRepository;

import androidx.viewbinding.ViewBinding;

import app.viewmodel.BaseTranslationViewModel;
import app.viewmodel.CallTransInfoListCallback;

import views.ViewFinder;

public class CallTransInfoListActivity extends BaseActivity<CallTransInfoBinding> {
    public static final int REQUEST_CODE = 0;
    public MultiTypeAdapter adapter;

    public BaseTranslationViewModel viewModel;

    /**
     * One dialog instance, created together with the activity.
     */
    public final CommonDialog progressHelper = new CommonDialog();

    public CallTransInfoListActivity() {
        new EditDialog();
        new LoadingDialog();
        new LanguageSelectDialog();
    }

    @Override
    public final ViewBinding createViewBinding() {
        // Inflated without a parent. The root is cast to ConstraintLayout when the binding is
        // built.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_call_trans_list, null, false);
        int id;
        // id is set before each check, so a break leaves it naming the missing view. cl_title_bar
        // and tv_title must exist but are not stored in the binding.
        missingId:
        {
            id = R.id.cl_title_bar;
            if (ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.ll_no_record;
            LinearLayout llNoRecord = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (llNoRecord == null) {
                break missingId;
            }
            id = R.id.rv_content;
            RecyclerView rvContent = (RecyclerView) ViewFinder.findChildViewById(view, id);
            if (rvContent == null) {
                break missingId;
            }
            id = R.id.tv_title;
            if (ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            return new CallTransInfoBinding((ConstraintLayout) view, ivBack, llNoRecord, rvContent);
        }
        // Reached only through a break. It fails fast and reports the missing view's resource
        // name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViewModel() {
        BaseTranslationViewModel vm = new ViewModelProvider(this).get(BaseTranslationViewModel.class);
        viewModel = vm;
        // The LiveData is created on first use, so it has to be created here before it can be
        // observed.
        if (vm.listLiveData == null) {
            vm.listLiveData = new MutableLiveData();
        }
        // With this activity as lifecycle owner, values arrive only while the screen is active.
        // ResultHandler with index 1 receives each list value.
        vm.listLiveData.observe(this, new ResultHandler(1, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        BaseTranslationViewModel vm = viewModel;
        ExecutorService executor = TranscriptRepository.executor;
        TranscriptRepository repository = RepositoryHolder.repository;
        // This runs on every resume, not just on creation, so coming back from another screen
        // reloads the records. The work runs on the repository executor instead of the main
        // thread; selector 11 and the loader go to TaskDispatcher, and the loader is bound to the
        // view model.
        CallTransInfoListCallback loader = new CallTransInfoListCallback(vm, 0);
        TranscriptRepository.executor.execute(new TaskDispatcher(repository, 11, loader));
    }

    @Override
    public final void bindListeners() {
        binding.ivBack.setOnClickListener(new ClickDispatcher(25, this));

        // adapter is created only in initViews, so this line depends on initViews having run
        // earlier; otherwise it fails on a null adapter.
        adapter.payload = new CallbackAdapter(19, this);
    }

    @Override
    public final void initViews() {
        adapter = new MultiTypeAdapter(new DiffCallback(6), 3);

        com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.p(1, binding.rvContent);
        // Fixed size lets the RecyclerView skip measuring itself again when the adapter contents
        // change.
        binding.rvContent.setHasFixedSize(true);
        binding.rvContent.setAdapter(adapter);
    }

}
