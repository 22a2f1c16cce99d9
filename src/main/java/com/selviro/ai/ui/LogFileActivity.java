/*
 * Lists the log files from Logger2 in a RecyclerView backed by a MultiTypeAdapter built with a
 * DiffCallback, and shows the log directory above the list. initView creates the adapter and
 * initData fills it, so initView must run first. Files whose names contain remote are left out,
 * and the remaining files are sorted with a ProgressTask comparator before display.
 */
package com.selviro.ai.ui;

import app.chat.adapter.DiffCallback;
import app.chat.adapter.MultiTypeAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dispatch.ProgressTask;
import app.click.ClickDispatcher;
import app.callback.CallbackAdapter;
import app.ui.handlers2.ActivityActionTask;
import app.view.ViewUtils;
import views.ViewFinder;

import com.talvelia.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import util.Logger2;

import databinding.Scheduler;

import java.io.File;
import java.util.ArrayList;

/**
 * 日志文件展示界面
 *
 */
public final class LogFileActivity extends BaseActivity<Scheduler> {
    public static final int INITIAL_VALUE = 0x00000000;
    /**
     * Created in initView; initData's submitList needs it to exist already.
     */
    public MultiTypeAdapter logAdapter;

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_log_file, null, false);
        int missingId = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            missingId = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                missingId = R.id.iv_clear;
                ImageView ivClear = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_clear);
                if (ivClear != null) {
                    missingId = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recycler_view);
                    if (recyclerView != null) {
                        missingId = R.id.tv_path;
                        TextView tvPath = (TextView) ViewFinder.findChildViewById(view, R.id.tv_path);
                        if (tvPath != null) {
                            missingId = R.id.tv_title;
                            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                return new Scheduler((LinearLayout) view, ivBack, ivClear, recyclerView, tvPath);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        ArrayList<File> logs = Logger2.getLogFiles();

        binding.tvPath.setText("Dir：" + Logger2.getLogDir());

        // Filtering copies into a new list, so the list returned by getLogFiles is left unchanged.
        // The test is a case-sensitive substring match: app_remote_1.log is skipped while
        // Remote.log is kept.
        ArrayList<File> realLogs = new ArrayList<>();
        for (File file : logs) {
            if (file.getName().contains("remote")) continue;
            realLogs.add(file);
        }
        // The order is fixed before the whole list goes to the adapter in one submitList call.
        realLogs.sort(new ProgressTask(16));
        logAdapter.submitList(realLogs);
    }
    @Override
    public final void initListener() {
        binding.ivBack.setOnClickListener(new ClickDispatcher(29, this));
        // Back uses ClickDispatcher index 29 and clear uses ActivityActionTask index 4, both
        // holding this activity.
        binding.ivClear.setOnClickListener(new ActivityActionTask(this, 4));
    }

    @Override
    public final void initView() {
        ViewUtils.setupStatusBar(getWindow());

        logAdapter = new MultiTypeAdapter(new DiffCallback(14), 9);
        // The adapter payload is a CallbackAdapter with index 26 that holds this activity, set
        // before the adapter is attached.
        logAdapter.payload = new CallbackAdapter(26, this);
        com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.p(1, binding.recyclerView);
        binding.recyclerView.setAdapter(logAdapter);
    }

}
