/*
 * Splash screen that first restores the saved night mode and then follows one of two paths. If the
 * privacy policy was already accepted, it starts the app services and posts delayedAction to run
 * after 1.5 seconds. Otherwise it shows the policy dialog. Both preferences come from
 * TaskDispatcher's primary object, cast to SharedPreferences. Pressing back cancels the posted
 * action.
 */
package com.talvelia.audio.ui;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.talvelia.audio.App;
import com.talvelia.audio.R;
import com.talvelia.audio.ui.base.BaseActivity;

import app.task.DelayedAction;

import app.dialog.PolicyDialogFragment;

import app.net.CallbackDispatcher;

import app.dispatch2.TaskDispatcher;

import eventbus.g_2;

import app.util.AppUtils;

/**
 * 应用启动页面
 */

@SuppressLint("CustomSplashScreen")
public class AppSplashActivity extends BaseActivity<g_2> {

    /**
     * 默认的int值
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Built with no Looper argument, so it posts to the looper of the thread that creates the
     * activity.
     */
    public final Handler handler = new Handler();
    /**
     * Kept as a field so onBackPressed can remove the same instance that was posted.
     */
    public final DelayedAction delayedAction = new DelayedAction(6, this);
    public final PolicyDialogFragment policyDialog = new PolicyDialogFragment();


    // 重写父类 BaseActivity 的方法

    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_app_splash, null, false);
        // Only checks that iv_splash exists; the binding is built from the root view alone.
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_splash) == null) {
            String resourceName = view.getResources().getResourceName(R.id.iv_splash);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new g_2(8, (ConstraintLayout) view);
    }

    @Override
    public final void initData() {
        // 判断当前应用程序的黑夜模式
        int nightMode = ((SharedPreferences) TaskDispatcher.getInstance().primary).getInt("IS_NIGHT_MODE", -1);
        if (nightMode == AppCompatDelegate.MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        if (nightMode == AppCompatDelegate.MODE_NIGHT_YES) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        if (nightMode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }

        /* 需要用户同意隐私政策 */
        if (((SharedPreferences) TaskDispatcher.getInstance().primary).getBoolean("IS_AGREE_POLICY", false)) {// 如果用户已经同意了隐私政策

            // Services start only after consent has been recorded.
            App.instance.initServices();

            handler.postDelayed(delayedAction, 1500L);
        }else {
            // Keeps the same dialog instance from being shown a second time while it is still
            // attached.
            if (policyDialog.isAdded()) {
                return;
            }

            // host is set before show so the callback is in place by the time the dialog appears.
            policyDialog.host = new CallbackDispatcher(24, this);

            policyDialog.show(getSupportFragmentManager(), "AppSplashActivity");
        }
    }

    @Override
    public final void initListeners() {
        // 屏蔽
    }

    @Override
    public final void initView() {
        AppUtils.setupWindow(getWindow());
    }

    @Override
    public final void onBackPressed() {
        // 移除delay对象
        handler.removeCallbacks(delayedAction);
        super.onBackPressed();
    }

}
