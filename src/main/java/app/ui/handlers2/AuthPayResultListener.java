package app.ui.handlers2;

import android.os.CountDownTimer;

import app.callback.CallbackAdapter;
import util.Logger2;
import app.core.MainThread;
import app.device.dispatch.DelayedTask;
import app.events.EventRouter;
import app.speech.EventListener;
import app.speech.GlideManagerHolder;
import app.speech.HandlerHolder;
import app.speech.PayEvent;
import app.util.StringUtils;
import app.viewmodel.AuthPayViewModel;
import app.viewmodel.OrderInfoTimer;
import com.bumptech.glide.manager.s_2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.selviro.ai.ui.AuthPayActivity;
import eventbus.DelegatingCallback;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 支付结果回调监听，支付成功后轮询订单状态。
 *
 * <p>收到 {@code PayEvent} 后，根据返回码决定是否继续轮询订单；
 * 失败或取消时关闭加载并延迟执行对应任务。</p>
 */
public final class AuthPayResultListener implements EventListener {

    public final AuthPayActivity activity;
    public final String orderId;

    /**
     * 创建支付结果回调监听器。
     *
     * @param activity 当前支付页面实例。
     * @param orderId  待支付的订单号，用于后续轮询。
     */
    public AuthPayResultListener(AuthPayActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    /**
     * The router's map entry is removed under the activity's tag (its page key), while polling uses this
     * listener's own orderId field.
     */
    @Override
    public final void onEvent(PayEvent event) {
        int type = AuthPayActivity.DEFAULT_VALUE;
        AuthPayActivity activity = this.activity;
        String oid;
        BaseResp resp;

        AuthPayViewModel viewModel;
        CallbackAdapter liveData2;

        s_2 glideProxy = GlideManagerHolder.networkMonitor;
        EventRouter eventBus = HandlerHolder.handler;

        String key = activity.tag;
        // 从映射中移除当前页面对应的项。
        ((ConcurrentHashMap)eventBus.target).remove(key);
        // The event must be a LoginRedirectCallback carrying a BaseResp, or the cast throws.
        resp = (BaseResp) ((LoginRedirectCallback) event).target;

        int errCode = resp.errCode;
        Logger2.debug(key, "onEvent: type = 100, code = " + errCode + ", msg = " + resp.errStr);
        // The paying flag and the pending timeout task are cleared before branching, so the
        // timeout cannot fire after a result has arrived.
        activity.paying = false;
        DelegatingCallback mainHandler = MainThread.mainHandler;
        mainHandler.removeCallback(this.activity.payTimeoutTask);
        // 0 means success. -2 is the SDK's user-cancel code and posts PayResultTask kind 1. Every
        // other nonzero code posts kind 2. Both are posted after 500 ms.
        if (errCode != 0) {
            if (errCode == -2) {
                glideProxy.v();
                mainHandler.postCallback(new PayResultTask(this.activity, 1), 500L);
            } else {
                glideProxy.v();
                mainHandler.postCallback(new PayResultTask(this.activity, 2), 500L);
            }
        } else {
            viewModel = this.activity.viewModel;
            liveData2 = new CallbackAdapter(18, this.activity);
            // An empty order ID starts no polling; it is only logged as an error.
            if (!StringUtils.isEmpty(this.orderId)) {
                // Any running timer is cancelled first, so each view model has at most one order
                // poll.
                if (viewModel.timer != null) {
                    viewModel.timer.cancel();
                }
                viewModel.finished = false;
                oid = this.orderId;
                viewModel.timer = new OrderInfoTimer(viewModel, oid, liveData2);
                CountDownTimer timer = viewModel.timer;
                timer.start();
            } else {
                Logger2.error("AuthPayViewModel", "checkOrderPayState error");
            }
        }
    }
}
