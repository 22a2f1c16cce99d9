/*
 * Shows the Other screen. BaseActivity.onCreate gets its binding from createBinding, because
 * inflateBinding returns null here, and sets that binding's root as the content view. It later
 * calls setListeners, which gives the back, privacy, agreement and about views one
 * UserOtherClickListener each, numbered 0 to 3.
 */
package com.talvelia.audio.ui;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.talvelia.audio.R;
import com.talvelia.audio.ui.base.BaseActivity;

import app.ui.handlers.UserOtherClickListener;

/** Other: the privacy policy, the service agreement and the about page. */
public class UserOtherActivity extends BaseActivity<ViewBinding> {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_user_other, null, false);
        // ViewBinding's only method is getRoot, so this lambda is a binding whose getRoot always
        // returns the inflated view.
        return () -> view;
    }

    @Override
    public final void setListeners() {
        View root = binding.getRoot();
        root.findViewById(R.id.iv_back).setOnClickListener(new UserOtherClickListener(this, 0));
        root.findViewById(R.id.tv_privacy).setOnClickListener(new UserOtherClickListener(this, 1));
        root.findViewById(R.id.tv_agreement).setOnClickListener(new UserOtherClickListener(this, 2));
        root.findViewById(R.id.tv_about).setOnClickListener(new UserOtherClickListener(this, 3));
    }
}
