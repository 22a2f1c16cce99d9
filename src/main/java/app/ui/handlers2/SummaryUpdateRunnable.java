/*
 * Applies summary content to CallTransSummaryActivity. Type 0 passes the text to the updateMarkmap
 * function of the page in the mind-map WebView, and any other value hands it to renderMindMap. As
 * a Runnable, it does its work on whichever thread runs it, including the WebView call.
 */
package app.ui.handlers2;

import android.webkit.WebView;

import com.selviro.ai.ui.CallTransSummaryActivity;
import app.databinding.SummaryLayout;

public final class SummaryUpdateRunnable implements Runnable {
    public final int type;

    public final CallTransSummaryActivity activity;

    public final String content;

    public SummaryUpdateRunnable(CallTransSummaryActivity activity, String content, int type) {
        this.type = type;
        this.activity = activity;
        this.content = content;
    }

    @Override
    public final void run() {
        int i = this.type;
        String content = this.content;
        CallTransSummaryActivity activity = this.activity;
        switch (i) {
            case 0:
                int i2 = CallTransSummaryActivity.DEFAULT_CODE;
                WebView webView = ((SummaryLayout) activity.binding).wvMindMap;
                // evaluateJavascript runs the script asynchronously with the content as
                // updateMarkmap's single string argument, and the null callback ignores any return
                // value.
                webView.evaluateJavascript("updateMarkmap('" + content + "')", null);
                break;
            default:
                int i3 = CallTransSummaryActivity.DEFAULT_CODE;
                activity.renderMindMap(content);
                break;
        }
    }
}
