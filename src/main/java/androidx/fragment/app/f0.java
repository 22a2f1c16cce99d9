/*
 * Takes the system back press for an AI screen and runs the same click handler that screen's back
 * icon uses. For each press, handleOnBackPressed builds a fresh listener for the screen picked by
 * kind and calls onClick with a null view, so back and the icon share one path. Kinds 2 to 10 each
 * name one screen, and any other kind just finishes the activity. No state is kept between
 * presses.
 */
package androidx.fragment.app;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import app.click.ClickDispatcher;
import app.ui.handlers2.AIChatClickListener2;
import app.ui.handlers2.CallTranslationClickListener;
import app.ui.handlers2.ConvTranslationClickListener;
import app.ui.handlers2.FreeTalkClickListener;
import app.ui.handlers2.NavClickListener;
import app.ui.handlers2.PayClickListener;
import app.ui.handlers2.SimulInterpClickListener;
import app.ui.handlers2.VoiceTranslationClickListener;

import com.selviro.ai.ui.AIChatCallActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.CallTranslationActivity;
import com.selviro.ai.ui.CardRecordActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.RecordActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;

/** App class (R8-merged into this package): the system back key of an AI screen does what its back icon does; kind names the screen. */
public final class f0 extends OnBackPressedCallback {
    /**
     * Cast in each branch to the screen kind names, so a mismatch throws ClassCastException.
     */
    public final Activity activity;
    public final int kind;

    public f0(Activity activity, int kind) {
        // Passing true enables the callback from the start, so back presses reach it as soon as it
        // is added to a dispatcher.
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 2:
                // The listener's view argument is null because no view was clicked; the listener
                // gets only the activity and its selector value.
                new AIChatClickListener2((AIChatCallActivity) activity, 0).onClick(null);
                return;
            case 3:
                new PayClickListener((AuthPayActivity) activity, 0).onClick(null);
                return;
            case 4:
                new CallTranslationClickListener((CallTranslationActivity) activity, 0).onClick(null);
                return;
            case 5:
                // This screen has no dedicated listener, so the general ClickDispatcher is used
                // with selector 26.
                new ClickDispatcher(26, (CardRecordActivity) activity).onClick(null);
                return;
            case 6:
                new ConvTranslationClickListener((ConvTranslationActivity) activity, 0).onClick(null);
                return;
            case 7:
                new FreeTalkClickListener((FreeTalkActivity) activity, 0).onClick(null);
                return;
            case 8:
                // RecordActivity's listener takes the screen's DEFAULT_FLAG instead of 0.
                new NavClickListener((RecordActivity) activity, RecordActivity.DEFAULT_FLAG).onClick(null);
                return;
            case 9:
                new SimulInterpClickListener((SimulInterpActivity) activity, 0).onClick(null);
                return;
            case 10:
                new VoiceTranslationClickListener((VoiceTranslationActivity) activity, 0).onClick(null);
                return;
            default:
                // For unlisted kinds, back simply closes the screen with no extra handling.
                activity.finish();
        }
    }
}
