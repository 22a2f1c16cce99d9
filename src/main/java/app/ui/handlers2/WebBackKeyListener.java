package app.ui.handlers2;

import android.view.KeyEvent;
import android.view.View;

import com.selviro.ai.ui.WebActivity;

/** The back key steps back in the web page's history while there is one; otherwise the screen handles it. */
public final class WebBackKeyListener implements View.OnKeyListener {
    public final WebActivity activity;

    public WebBackKeyListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || !activity.binding.webView.canGoBack()) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            activity.binding.webView.goBack();
        }
        return true;
    }
}
