package services;

import android.os.Handler;
import android.os.Looper;

import app.speech.EventListener;
import app.speech.PayEvent;

import com.selviro.ai.service.CallTransFloatWindowService;

/**
 * The float window's entry in the app's event listeners: when an event arrives while the window is
 * up, its transcript is brought to the newest message.
 */
public final class FloatMessageListener implements EventListener {
    public final CallTransFloatWindowService service;

    public FloatMessageListener(CallTransFloatWindowService service) {
        this.service = service;
    }

    @Override
    public void onEvent(PayEvent event) {
        new Handler(Looper.getMainLooper()).post(new FloatWindowTask(service, 0));
    }
}
