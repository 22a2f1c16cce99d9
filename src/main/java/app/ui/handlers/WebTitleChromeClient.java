/*
 * Updates the title shown by a web-hosting activity from the title each loaded page reports.
 * Action 0 treats the activity as an AppWebActivity and shows the page title only when no title
 * was preset. Any other code treats it as a WebActivity and shows the title unless it contains the
 * given host.
 */
package app.ui.handlers;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvelia.audio.ui.AppWebActivity;
import com.selviro.ai.ui.WebActivity;

import binding.ItemWebBinding;
import app.binding.WebBinding;
import app.util.StringUtils;

public final class WebTitleChromeClient extends WebChromeClient {

    public final AppCompatActivity activity;
    public final int action;

    public WebTitleChromeClient(AppCompatActivity appCompatActivity, int i) {
        this.action = i;
        this.activity = appCompatActivity;
    }

    @Override
    public void onReceivedTitle(WebView webView, String str) {
        int action2 = this.action;
        if (action2 == 0) {
            super.onReceivedTitle(webView, str);
            final AppWebActivity appWebActivity = (AppWebActivity) this.activity;
            // If the preset title is empty, page titles come through; if one was set, it stays.
            if (StringUtils.isEmpty(appWebActivity.title)) {
                ((ItemWebBinding) appWebActivity.binding).label.setText(str);
            }
        } else {
            super.onReceivedTitle(webView, str);
            // Pages from the assistant's own host keep the current title
            if (!str.contains("ai.vendor.example")) {
                WebActivity WebActivity2 = (WebActivity) this.activity;
                int i = WebActivity.DEFAULT_MODE;
                ((WebBinding) WebActivity2.binding).tvTitle.setText(str);
            }
        }
    }
}
