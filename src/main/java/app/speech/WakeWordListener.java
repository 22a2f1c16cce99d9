/*
 * Receives results from the wake-word engine on behalf of SdkInitManager. Errors and events are
 * ignored, and each result list is scanned for wake entries, which trigger the manager's
 * wakeUpCallback.
 */
package app.speech;

import com.iflytek.aikit.core.AiListener;
import com.iflytek.aikit.core.AiResponse;

import util.Logger2;

import java.util.List;

public final class WakeWordListener implements AiListener {
    public final SdkInitManager manager;

    @Override
    public final void onError(int i, int i2, String str, Object obj) {
    }

    @Override
    public void onEvent(int i, int i2, List<AiResponse> list, Object obj) {
    }

    public WakeWordListener(SdkInitManager sdkInitManager) {
        this.manager = sdkInitManager;
    }

    @Override
    public final void onResult(int handleId, List list, Object obj) {
        StringBuilder sb = new StringBuilder("onResult:handleID:");
        sb.append(handleId);
        sb.append(",size:");
        Logger2.info("SDKInitManager", sb.append(list.size()).toString());
        // Entries with a null value are skipped. The decoded text is used only for logging.
        if (!list.isEmpty()) {
            int index = 0;
            while (index < list.size()) {
                String key = ((AiResponse) list.get(index)).getKey();
                byte[] value = ((AiResponse) list.get(index)).getValue();
                if (value != null) {
                    String text = new String(value);
                    // Both the wake key and the pre-wake key fire the callback, so a list holding
                    // one of each calls onWakeUp twice.
                    if ("func_wake_up".equals(key) || "func_pre_wakeup".equals(key)) {
                        Logger2.info("SDKInitManager", "onResult: " + key + ": \n " + text);
                        WakeUpCallback wakeUpCallback = this.manager.wakeUpCallback;
                        // With no callback set, the result is only logged.
                        if (wakeUpCallback != null) {
                            wakeUpCallback.onWakeUp();
                        }
                    }
                }
                index++;
            }
        }
    }
}
