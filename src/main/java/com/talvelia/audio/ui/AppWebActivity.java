/*
 * Generic in-app web page whose starting Intent may carry a title and a URL. initView configures
 * the WebView with a chrome client and a page client, turns on JavaScript and DOM storage, and
 * allows file access while blocking cross-access from file URLs. initData shows the title and
 * loads the URL when each is non-empty. The back key first walks back through the WebView history
 * before leaving the activity.
 */
package com.talvelia.audio.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import binding.ItemWebBinding;

import app.click.ClickDispatcher;

import com.talvelia.audio.R;
import com.talvelia.audio.ui.base.BaseActivity;

import app.ui.handlers.WebPageClient;
import app.ui.handlers.WebTitleChromeClient;

import app.util.StringUtils;

/**
 * @summary 通用webView显示页面
 */
public class AppWebActivity extends BaseActivity<ItemWebBinding> {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Read from the title extra; it is null when the extra is absent, and then the label keeps its
     * layout text.
     */
    public String title;

    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_app_web, null, false);
        // id follows each of the four lookups so the exception names the first missing view.
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
            if (icon != null) {
                id = R.id.tv_title;
                TextView label = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                if (label != null) {
                    id = R.id.web_view;
                    WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.web_view);
                    if (webView != null) {
                        return new ItemWebBinding((ConstraintLayout) view, icon, label, webView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // 需要传递标题或URL过来
        Intent extras = getIntent();
        // getStringExtra returns null for an absent key, and that case is handled by the isEmpty
        // checks below.
        title = extras.getStringExtra("title");

        if (!StringUtils.isEmpty(title)) {
            binding.label.setText(title);
        }

        String url = extras.getStringExtra("url");
        // Without a URL nothing is loaded and the WebView stays blank.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        binding.webView.loadUrl(url);
    }

    @Override
    public final void initListeners() {
        binding.icon.setOnClickListener(new ClickDispatcher(13, this));
    }

    @Override
    public final void initView() {
        binding.webView.setWebChromeClient(new WebTitleChromeClient(this, 0));
        binding.webView.setWebViewClient(new WebPageClient(this, 0));
        // JavaScript and DOM storage are turned on for pages that need scripts and web storage.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setAllowFileAccess(true);
        binding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    }

    @Override
    public final void onBackPressed() {
        // At the first page of history canGoBack is false, so the activity closes normally.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
            return;
        }
        super.onBackPressed();
    }

}
