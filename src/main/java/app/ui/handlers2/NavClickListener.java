package app.ui.handlers2;

import android.view.View;

import com.selviro.ai.ui.RecordActivity;
import com.selviro.ai.ui.SimulInterpListActivity;
import com.selviro.ai.ui.WebActivity;

/**
 * Back icon of a list or web screen. Kind 0 is the recording screen: while it records, the tip
 * dialog asks first. Kind 1 closes the interpretation list. Kind 2 steps back in the web page's
 * history, and closes the screen when there is none.
 */
public final class NavClickListener implements View.OnClickListener {
    public final Object activity;
    public final int kind;

    public NavClickListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                RecordActivity record = (RecordActivity) activity;
                if (record.recordViewModel != null && record.recordViewModel.recognizer.isRunning()) {
                    record.showTipDialog();
                } else {
                    record.finish();
                }
                return;
            }
            case 1:
                ((SimulInterpListActivity) activity).finish();
                return;
            default: {
                WebActivity web = (WebActivity) activity;
                if (web.binding.webView.canGoBack()) {
                    web.binding.webView.goBack();
                } else {
                    web.finish();
                }
            }
        }
    }
}
