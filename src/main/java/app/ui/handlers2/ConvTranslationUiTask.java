package app.ui.handlers2;

import android.view.View;

import com.selviro.ai.ui.ConvTranslationActivity;

import app.databinding.ConvTranslationBinding;
import com.selviro.ai.constant.Role;

/**
 * The conversation screen's talk buttons, run on the UI thread. Kind 2: speaker A starts (the listening
 * animation plays over A's button, which a second tap stops); kind 3: A stops. Kind 1: speaker B starts; kind 4: B
 * stops. Kind 5: the listening timeout: the current speaker's turn ends as if the button were
 * tapped again.
 */
public final class ConvTranslationUiTask implements Runnable {

    public final ConvTranslationActivity activity;
    public final int kind;

    public ConvTranslationUiTask(ConvTranslationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        ConvTranslationBinding binding = (ConvTranslationBinding) activity.binding;
        switch (kind) {
            case 1:
                binding.lavTalkB.setVisibility(View.VISIBLE);
                binding.lavTalkB.playAnimation();
                return;
            case 2:
                binding.lavTalkA.setVisibility(View.VISIBLE);
                binding.lavTalkA.playAnimation();
                return;
            case 3:
                binding.lavTalkA.cancelAnimation();
                binding.lavTalkA.setVisibility(View.INVISIBLE);
                return;
            case 4:
                binding.lavTalkB.cancelAnimation();
                binding.lavTalkB.setVisibility(View.INVISIBLE);
                return;
            default:
                if (activity.role == Role.A) {
                    new ConvTranslationAction(activity, 0).execute();
                } else if (activity.role == Role.B) {
                    new ConvTranslationAction(activity, 1).execute();
                }
        }
    }
}
