/*
 * Shows the app version beside a back icon. inflateBinding requires the title bar, the back icon
 * and the version label, and throws naming the first one not found. initView fills the label and
 * initListeners attaches a click handler to the icon.
 */
package com.talvelia.audio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import binding.ItemSimpleBinding;

import app.click.ClickDispatcher;

import com.talvelia.audio.R;
import com.talvelia.audio.ui.base.BaseActivity;

/**
 * @summary APP版本号信息展示页面
 */
public class AppVersionActivity extends BaseActivity<ItemSimpleBinding> {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_app_version, null, false);
        ConstraintLayout layout = (ConstraintLayout) view;
        // id follows each lookup for the error message; the title bar is checked but not kept in
        // the binding.
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
            if (icon != null) {
                id = R.id.tv_version_current;
                TextView label = (TextView) ViewBindings.findChildViewById(view, R.id.tv_version_current);
                if (label != null) {
                    return new ItemSimpleBinding(layout, icon, label);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // 屏蔽
    }

    @Override
    public final void initListeners() {
        // Back icon taps go to a ClickDispatcher built with 12 and this activity.
        binding.icon.setOnClickListener(new ClickDispatcher(12, this));
    }

    @Override
    public final void initView() {
        // The version comes from the fixed literal 1.0.39 placed into the app_version_current
        // format string, not from the installed package.
        String appVersion = getString(R.string.app_version_current, "1.0.39");
        binding.label.setText(appVersion);
    }

}
