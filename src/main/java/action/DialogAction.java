package action;

import com.selviro.ai.ui.AuthPayActivity;

import app.listener.ActivationListener;
import app.voiceassistant.ConfirmCallback;

/**
 * The buttons of a tip dialog. Kind 16: the activation-success tip of the payment screen (target
 * the ActivationListener holding it): either button closes the payment screen. Kind 6: a plain
 * tip, closed by its buttons.
 */
public final class DialogAction implements ConfirmCallback {

    public final int kind;
    public final Object target;

    public DialogAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public DialogAction(int kind) {
        this(kind, null);
    }

    @Override
    public void onConfirm() {
        if (kind == 16) {
            ((AuthPayActivity) ((ActivationListener) target).target).finish();
        }
    }

    @Override
    public void onCancel() {
        onConfirm();
    }
}
