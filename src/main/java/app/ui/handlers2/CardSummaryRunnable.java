package app.ui.handlers2;

import com.selviro.ai.ui.CardRecordSummaryActivity;

import databinding.CardRecordSummaryBinding;

/**
 * Shows a mind map on the record-card summary screen. Kind 0: the markdown (already escaped for a
 * single-quoted JS string) is drawn by the page's updateMarkmap. Kind 1: the raw markdown goes
 * through loadMarkdownIntoWebView, which escapes it and posts kind 0.
 */
public final class CardSummaryRunnable implements Runnable {

    public final CardRecordSummaryActivity activity;
    public final String markdown;
    public final int kind;

    public CardSummaryRunnable(CardRecordSummaryActivity activity, String markdown, int kind) {
        this.activity = activity;
        this.markdown = markdown;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((CardRecordSummaryBinding) activity.binding).wvMindMap.evaluateJavascript("updateMarkmap('" + markdown + "')", null);
        } else {
            activity.loadMarkdownIntoWebView(markdown);
        }
    }
}
