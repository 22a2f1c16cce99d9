/*
 * Runs the pay screen's actions as an ActionTask chosen by kind. Kind 0 records an analytics click
 * event when glideManager.b is true and then always calls the activity's pay(). Any other kind
 * reads a URL string from the view model's errorData and opens it with an ACTION_VIEW intent. If
 * errorData is missing, it is created first, so a fresh value is read and the empty check decides
 * whether anything is started.
 */
package app.ui.handlers2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import analytics.Analytics;
import app.common.ActionTask;
import util.Logger2;
import app.speech.GlideManagerHolder;
import app.util.StringUtils;
import app.viewmodel.AuthPayViewModel;
import com.bumptech.glide.manager.s_2;
import com.selviro.ai.ui.AuthPayActivity;

import java.util.HashMap;

/**
 * 支付页点击事件封装。
 *
 * <p>包含支付按钮的埋点与支付发起，以及用浏览器打开视图模型中的链接。</p>
 */
public final class AuthPayClickTask extends ActionTask {

    /** 0 支付按钮，其他值 打开链接 */
    public final int kind;
    public final AuthPayActivity activity;

    /**
     * @param activity 支付页
     * @param kind     事件类型标记
     */
    public AuthPayClickTask(AuthPayActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0:
                // 支付按钮：按开关记埋点并调用 activity.pay()。
                s_2 glideManager = GlideManagerHolder.networkMonitor;
                // The event carries a count of 1 and uses glideManager.d as its context; pay()
                // runs whether or not the event is sent.
                if (glideManager.b) {
                    HashMap map = new HashMap();
                    map.put("count", 1);
                    String event = "device_activation_payment_click";
                    Context context = (Context) glideManager.d;
                    Analytics.track(context, event, map);
                }
                this.activity.pay();
                return;
            default:
                // 用浏览器打开视图模型中的链接。
                AuthPayViewModel viewModel = this.activity.viewModel;
                MutableLiveData errorData = viewModel.errorData;
                String data;

                if (errorData == null) {

                    viewModel.errorData = new MutableLiveData();
                }
               data = (String) viewModel.errorData.getValue();

                // Only a non-empty string reaches Uri.parse, so an unset link ends the click
                // without starting anything.
                if (!(StringUtils.isEmpty(data))) {
                    if (!(StringUtils.isEmpty(data))) {

                        // With no app able to handle the URI, startActivity throws
                        // ActivityNotFoundException, which is caught and logged so the click does
                        // not crash the page.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(data));
                        try {
                            (this.activity).startActivity(intent);
                            return;
                        } catch (ActivityNotFoundException e) {
                           String tag = "AppUtil";
                            Logger2.error(tag, "jumpWebBrowser Exception");
                        }
                    }
                }
                return;
        }
    }
}
