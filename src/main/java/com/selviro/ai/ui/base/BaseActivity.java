package com.selviro.ai.ui.base;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import app.speech.NetworkHolder;

/**
 * Base of the AI module's screens: the app's base screen, plus the hook names these screens use.
 * The extra hooks run in the base's slots: the binding hook getViewBinding last among the binding
 * hooks, the view hooks after initView, checkRecordPermission with the view model hooks,
 * initListener with the listener hooks and refreshViews with the data hooks.
 */
public abstract class BaseActivity<T extends ViewBinding> extends com.talvelia.audio.ui.base.BaseActivity<T> {

    /** The screen's name, used as the log tag and as the tag of the dialogs it shows. */
    public final String tag = getClass().getSimpleName();

    /** The same tag, for the screens that read it under this name. */
    public final String TAG = tag;

    /** True while the screen is in the foreground (from onResume to onPause). */
    public boolean isActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NetworkHolder.activityStack.onActivityCreated(this, savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        NetworkHolder.activityStack.onActivityDestroyed(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    protected void onPause() {
        isActive = false;
        super.onPause();
    }

    public ViewBinding getViewBinding() {
        return null;
    }

    @Override
    public ViewBinding inflateViewBinding() {
        return getViewBinding();
    }

    @Override
    public void initialize() {
        initViews();
        initRecyclerView();
        initOptions();
        strikeOldPrices();
    }

    @Override
    public void observeViewModel() {
        checkRecordPermission();
    }

    @Override
    public void observeData() {
        initListener();
    }

    @Override
    public void loadData() {
        refreshViews();
    }

    public void initViews() {
    }

    public void initRecyclerView() {
    }

    public void initOptions() {
    }

    public void strikeOldPrices() {
    }

    public void checkRecordPermission() {
    }

    public void initListener() {
    }

    public void refreshViews() {
    }
}
