/*
 * Polls the order info for a payment session every 3 seconds for 30 seconds. On timeout, unless
 * the owner is marked finished, it resets the network monitor and posts a follow-up runnable to
 * the main thread after 500 ms.
 */
package app.viewmodel;

import android.os.CountDownTimer;
import app.callback.CallbackAdapter;
import app.dispatch2.TaskDispatcher2;
import app.speech.GlideManagerHolder;
import app.ui.handlers2.AuthPayRunnable;
import util.Logger2;
import app.core.MainThread;
import eventbus.DelegatingCallback;
import api.UploadService;
import app.util.StringUtils;

/**
 * 轮询订单信息 定时器
 */
public final class OrderInfoTimer extends CountDownTimer {
    public final AuthPayViewModel owner;
    public final String sessionId;
    public final CallbackAdapter callback;

    public OrderInfoTimer(AuthPayViewModel owner, String sessionId, CallbackAdapter callback) {
        super(AuthPayViewModel.MAX_TIME, AuthPayViewModel.TICK_TIME);
        this.owner = owner;
        this.sessionId = sessionId;
        this.callback = callback;
    }

    @Override
    public final void onFinish() {
        if (!owner.finished) {
            CallbackAdapter adapter = callback;

            GlideManagerHolder.networkMonitor.reset();

            Runnable r = new AuthPayRunnable(adapter, 0);
            MainThread.instance.postDelayed(r, 500L);
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Each tick wraps this timer in a fresh delegate that receives the response.
        DelegatingCallback delegate = new DelegatingCallback(9, this);

        String sessionId = this.sessionId;

        // With no session id the tick logs and skips the request, but the timer keeps ticking
        // until it finishes.
        if (StringUtils.isEmpty(sessionId)) {
            Logger2.e("AuthPayViewModel", "getOrderInfo error");
            return;
        }

        // 轮询获取订单信息
        UploadService.get().getOrderInfo(sessionId).enqueue(new TaskDispatcher2(12, delegate));
    }
}
