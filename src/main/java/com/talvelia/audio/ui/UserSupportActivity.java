/*
 * Shows the Support screen the same way. createBinding's view becomes the content view, and
 * setListeners gives the back, phone and email views UserSupportClickListener instances numbered
 * 0, 1 and 2.
 */
package com.talvelia.audio.ui;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.talvelia.audio.R;
import com.talvelia.audio.ui.base.BaseActivity;

import app.ui.handlers.UserSupportClickListener;

/** Support: call the support line or write to the support address. */
public class UserSupportActivity extends BaseActivity<ViewBinding> {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_user_support, null, false);
        return () -> view;
    }

    @Override
    public final void setListeners() {
        // binding is already set at this point, because onCreate assigns it before calling any
        // setup hook.
        View root = binding.getRoot();
        root.findViewById(R.id.iv_back).setOnClickListener(new UserSupportClickListener(this, 0));
        root.findViewById(R.id.tv_support_tel).setOnClickListener(new UserSupportClickListener(this, 1));
        root.findViewById(R.id.tv_support_email).setOnClickListener(new UserSupportClickListener(this, 2));
    }
}
