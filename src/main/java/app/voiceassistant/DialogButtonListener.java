package app.voiceassistant;

import android.view.View;

import com.selviro.ai.ui.AuthPayActivity;

import app.bridge.DispatchHandler;

/**
 * Click handler for DiscountDialog buttons; kind picks the behaviour and is fixed at construction.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final DiscountDialog owner;
    // 0 for the activate button, anything else closes the dialog
    public final int kind;

    public DialogButtonListener(DiscountDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                final DiscountDialog dialog = owner;
                dialog.dismiss();
                DispatchHandler handler = dialog.listener;
                // With no listener the click does nothing more; target must be an
                // AuthPayActivity or the cast throws.
                if (handler != null) {
                    ((AuthPayActivity) handler.target).pay();
                }
                break;
            }

            default: {
                final DiscountDialog dialog = owner;
                dialog.dismiss();
                break;
            }
        }
    }
}
