/*
 * Shows a titled WebView page taken from the intent extras title, url and is_day_and_night.
 * initView sets up the WebView clients, settings and listeners; initData reads the extras, sets
 * the title and loads the URL. The page background is white unless the day-and-night flag is set
 * and the device is in night mode, which makes it black. Both methods apply that choice, and
 * initData does so after the flag has been read from the intent.
 */
package com.selviro.ai.ui;

import app.chat.adapter.ActionLongClickListener;
import androidx.viewbinding.ViewBindings;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.voiceassistant.CommonDialog;
import app.voiceassistant.PermissionDialog;

import com.talvelia.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import util.Logger2;

import app.util.StringUtils;

import app.ui.handlers.WebPageClient;
import app.ui.handlers.WebTitleChromeClient;

import app.view.ViewUtils;

import app.binding.WebBinding;

import androidx.viewbinding.ViewBinding;

import app.ui.handlers2.NavClickListener;
import app.ui.handlers2.WebBackKeyListener;

public class WebActivity extends BaseActivity<WebBinding> {
    public static final int DEFAULT_MODE = 0;

    public final CommonDialog loadHelper = new CommonDialog();
    public final PermissionDialog jsBridge = new PermissionDialog();
    public String title;
    public boolean isDayAndNight;

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_web, null, false);
        // id follows the lookup in progress, so the exception names the first missing view;
        // cl_title_bar is only checked to exist.
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.tv_title;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                if (tvTitle != null) {
                    id = R.id.web_view;
                    WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.web_view);
                    if (webView != null) {
                        return new WebBinding((ConstraintLayout) view, ivBack, tvTitle, webView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // A missing flag means false, which keeps the background white.
        isDayAndNight = intent.getBooleanExtra("is_day_and_night", false);

        // 设置标题
        if (!StringUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }

        String url = intent.getStringExtra("url");
        // Nothing is loaded when the url extra is empty, so the WebView stays blank.
        if (!StringUtils.isEmpty(url)) {
            Logger2.log(tag, "URL = " + url);
            if (isDayAndNight) {
                // The background is set before loadUrl, so the color matches the theme while the
                // page loads.
                binding.webView.setBackgroundColor(ViewUtils.isNightMode(this) ? Color.BLACK : Color.WHITE);
            } else {
                binding.webView.setBackgroundColor(Color.WHITE);
            }
            binding.webView.loadUrl(url);
        }
    }

    @Override
    public final void initListener() {
        binding.ivBack.setOnClickListener(new NavClickListener(this, 2));
    }

    @Override
    public final void initView() {
        binding.webView.setWebChromeClient(new WebTitleChromeClient(this, 1));
        binding.webView.setWebViewClient(new WebPageClient(this, 4));
        if (isDayAndNight) {
            binding.webView.setBackgroundColor(ViewUtils.isNightMode(this) ? Color.BLACK : Color.WHITE);
        } else {
            binding.webView.setBackgroundColor(Color.WHITE);
        }
        WebSettings settings = binding.webView.getSettings();
        // With no cache every load goes to the network. JavaScript and DOM storage are on. Pages
        // loaded from file URLs may not read other files or cross origins.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setUseWideViewPort(true);

        binding.webView.setOnKeyListener(new WebBackKeyListener(this));
        binding.webView.setOnLongClickListener(new ActionLongClickListener(this));
    }
}
