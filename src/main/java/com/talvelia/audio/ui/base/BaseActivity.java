package com.talvelia.audio.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the app's screens. A screen builds its view binding in one of the binding hooks, and sets
 * itself up in the others, which run in this order: views, view model, listeners, data. The
 * screens name their hooks in several ways; each name is called here, and the ones a screen does
 * not override do nothing.
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {

    public T binding;

    /** The same binding, for the screens that read it under this name. */
    public T viewBinding;

    /** The screen shows the app language chosen in the Me tab (com.bumptech.glide.d_2 keeps it). */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(com.bumptech.glide.d_2.a(newBase));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewBinding created = inflateBinding();
        if (created == null) {
            created = createBinding();
        }
        if (created == null) {
            created = createViewBinding();
        }
        if (created == null) {
            created = inflateViewBinding();
        }
        binding = (T) created;
        viewBinding = binding;
        setContentView(binding.getRoot());
        initView();
        initialize();
        setupViews();
        updateDeviceView();
        initViewModel();
        observeViewModel();
        observeData();
        initListeners();
        bindListeners();
        setListeners();
        initData();
        loadData();
    }

    public ViewBinding inflateBinding() {
        return null;
    }

    public ViewBinding createBinding() {
        return null;
    }

    public ViewBinding createViewBinding() {
        return null;
    }

    public ViewBinding inflateViewBinding() {
        return null;
    }

    public void initView() {
    }

    public void initialize() {
    }

    public void setupViews() {
    }

    public void updateDeviceView() {
    }

    public void initViewModel() {
    }

    public void observeViewModel() {
    }

    public void observeData() {
    }

    public void initListeners() {
    }

    public void bindListeners() {
    }

    public void setListeners() {
    }

    public void initData() {
    }

    public void loadData() {
    }
}
