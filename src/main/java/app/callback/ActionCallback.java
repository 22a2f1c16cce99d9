package app.callback;

import app.speech.UserInfoHolder;
import app.ui.handlers2.SuccessCallback2;
import app.ui.handlers2.SuccessCallback3;

import com.selviro.ai.FeatureAi;

/**
 * Runs when the home screen's licence check passes (kind 25 on the AI home, 27 on the record-card
 * home): the AI SDK is started for the device's key.
 */
public final class ActionCallback implements SuccessCallback2, SuccessCallback3 {
    public final int kind;

    public ActionCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
        FeatureAi.getInstance().initSDK((String) UserInfoHolder.userInfo.appKey);
    }
}
