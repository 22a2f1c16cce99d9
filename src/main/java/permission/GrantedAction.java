package permission;

import app.callback.CallbackAdapter;
import app.events.EventRouter;
import app.speech.PlayerListener;
import app.speech.UserInfoHolder;

import com.selviro.ai.ui.AIImageUnderstandingActivity;
import com.talvelia.audio.R;

/**
 * Runs once the image screen has its microphone permission: the device licence is checked, and
 * only a licensed device gets its chat session (EventRouter.onSuccess); otherwise the screen says
 * why.
 */
public final class GrantedAction implements Runnable, PlayerListener {
    public final int kind;
    public final AIImageUnderstandingActivity activity;

    public GrantedAction(int kind, AIImageUnderstandingActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    public void invoke() {
        UserInfoHolder.userInfo.post(this);
    }

    @Override
    public void run() {
        invoke();
    }

    @Override
    public void onFinish() {
        new EventRouter(kind, new CallbackAdapter(kind, activity)).onSuccess();
    }

    @Override
    public void onStart() {
        activity.showTipDialog(activity.getString(R.string.ysai_auth_tip));
    }

    @Override
    public void onReady() {
        activity.showTipDialog(activity.getString(R.string.ysai_auth_tip));
    }

    @Override
    public void onError2(int stateCode, String message) {
        AIImageUnderstandingActivity.showAuthResult(activity, stateCode, message);
    }
}
