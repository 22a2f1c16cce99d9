/*
 * Acts as the WebViewClient for several web-hosting activities, and the action code given at
 * construction decides which activity type the stored reference is cast to. For codes 0 and 4,
 * links whose scheme contains http stay in the WebView, while any other scheme, or none, goes out
 * as a VIEW intent. Other codes use default loading. When a page finishes, codes 1, 2 and 3 flag
 * their summary activity if the markmap asset page loaded. If that activity already holds a
 * non-blank summary, a task carrying it is posted one second later.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.talvelia.audio.ui.AppWebActivity;
import com.selviro.ai.ui.CallTransSummaryActivity;
import com.selviro.ai.ui.CardRecordSummaryActivity;
import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.ai.ui.WebActivity;

import app.dispatch4.TaskDispatcher;
import app.ui.handlers2.UiTask;
import util.Logger2;
import app.core.MainThread;
import app.util.StringUtils;

public final class WebPageClient extends WebViewClient {

    public final AppCompatActivity activity;
    public final int action;

    /**
     * The activity must be the type that matches the action code, or the casts below throw
     * ClassCastException.
     */
    public WebPageClient(AppCompatActivity appCompatActivity, int i) {
        this.action = i;
        this.activity = appCompatActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        int action2 = this.action;
        if (action2 == 0) {
            Uri url = webResourceRequest.getUrl();
            String scheme = url.getScheme();
            String httpScheme = "http";
            if (scheme != null) {
                // Using contains rather than equals lets both http and https through, and any
                // other scheme holding that text.
                if (scheme.contains(httpScheme)) {
                    return super.shouldOverrideUrlLoading(webView, webResourceRequest);
                }
            }
            // Non-web schemes are handed to other apps
            try {
                Intent intent = new Intent("android.intent.action.VIEW", url);
                // NEW_TASK starts the target in its own task, and SINGLE_TOP reuses it if it is
                // already on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                ((AppWebActivity) this.activity).startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        } else if (action2 != 4) {
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        } else {
            // The routing matches code 0, but the intent is launched from a WebActivity.
            Uri url2 = webResourceRequest.getUrl();
            String scheme2 = url2.getScheme();
            String httpScheme2 = "http";
            if (scheme2 != null) {
                if (scheme2.contains(httpScheme2)) {
                    return super.shouldOverrideUrlLoading(webView, webResourceRequest);
                }
            }
            try {
                Intent intent2 = new Intent("android.intent.action.VIEW", url2);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                ((WebActivity) this.activity).startActivity(intent2);
                return true;
            } catch (Exception e2) {
                e2.printStackTrace();
                return true;
            }
        }
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        int action2 = this.action;
        if (action2 != 0) {
            // Only this local asset page sets the activity's flag; other URLs still log and may
            // post the summary.
            String markmapUrl = "file:///android_asset/markmap/index.html";
            if (action2 == 1) {
                final CallTransSummaryActivity callTransSummaryActivity = (CallTransSummaryActivity) this.activity;
                super.onPageFinished(webView, str);
                if (markmapUrl.equals(str)) {
                    callTransSummaryActivity.isLoaded = true;
                }
                Logger2.log("CallTransSummaryActivity", "onPageFinished: " + str);
                // The summary is the view model's value at the moment loading ends, so a summary
                // that arrives later is not posted from here.
                final String summary = (String) callTransSummaryActivity.viewModel.getSummaryLive().getValue();
                if (!StringUtils.isBlank(summary)) {
                    // One second after the load, the posted task gets this client, code 29 and the
                    // summary.
                    MainThread.INSTANCE.postDelayed(new TaskDispatcher(this, 29, summary), 1000);
                }
            } else if (action2 == 2) {
                final CardRecordSummaryActivity cardRecordSummaryActivity = (CardRecordSummaryActivity) this.activity;
                super.onPageFinished(webView, str);
                if (markmapUrl.equals(str)) {
                    // Codes 2 and 3 set isPlaying, whereas code 1 sets isLoaded.
                    cardRecordSummaryActivity.isPlaying = true;
                }
                Logger2.log("CardRecordSummaryActivity", "onPageFinished: " + str);
                final String summary2 = (String) cardRecordSummaryActivity.viewModel.getSummaryLiveData().getValue();
                if (!StringUtils.isBlank(summary2)) {
                    // Code 2 posts a UiTask with code 0 and code 3 posts one with code 3, while
                    // code 1 uses a TaskDispatcher instead.
                    MainThread.INSTANCE.postDelayed(new UiTask(this, 0, summary2), 1000);
                }
            } else if (action2 != 3) {
                // Codes above 3 only run the default finish handling.
                super.onPageFinished(webView, str);
            } else {
                final RecordSummaryActivity recordSummaryActivity = (RecordSummaryActivity) this.activity;
                super.onPageFinished(webView, str);
                if (markmapUrl.equals(str)) {
                    recordSummaryActivity.isPlaying = true;
                }
                Logger2.log("RecordSummaryActivity", "onPageFinished: " + str);
                final String summary3 = (String) recordSummaryActivity.viewModel.getSummaryData().getValue();
                if (!StringUtils.isBlank(summary3)) {
                    MainThread.INSTANCE.postDelayed(new UiTask(this, 3, summary3), 1000);
                }
            }
        } else {
            super.onPageFinished(webView, str);
        }
    }
}
