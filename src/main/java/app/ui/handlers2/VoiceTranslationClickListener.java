/*
 * Click handler for the voice translation screen, chosen by kind: 0 closes it, 1 swaps the two
 * languages, 3 and 2 open the language popup with 2 and 1, and any other kind shows a delete
 * confirmation dialog.
 */
package app.ui.handlers2;

import android.view.View;

import com.talvelia.audio.R;
import com.selviro.ai.ui.VoiceTranslationActivity;

import app.bridge.CallbackAdapter;
import app.databinding.VoiceTranslationBinding;
import app.language.LanguageRepository;
import app.voiceassistant.CommonDialog;

public final class VoiceTranslationClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final VoiceTranslationActivity activity;

    public VoiceTranslationClickListener(final VoiceTranslationActivity activity, final int ext) {
        this.kind = ext;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final int kind = this.kind;
        final VoiceTranslationActivity activity = this.activity;
        switch (kind) {
            default: {
                final CommonDialog dialog = activity.speechHelper;
                // The dialog is configured and shown only if it is not already showing, so
                // repeated taps do not stack dialogs.
                if (!dialog.isShowing()) {
                    dialog.title = activity.getString(R.string.ysai_tip);
                    dialog.message = activity.getString(R.string.ysai_delete_confirm_tip);
                    // Confirming runs CacheClearCallback kind 2, which clears the conversation.
                    dialog.callback = new CacheClearCallback(2, activity);
                    dialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                return;
            }
            case 3: {
                final int n = VoiceTranslationActivity.DEFAULT_MODE;
                // Kind 3 opens the popup with 2 and kind 2 with 1, both anchored at the tapped
                // view.
                activity.showLanguagePopup(view, 2);
                return;
            }
            case 2: {
                final int n = VoiceTranslationActivity.DEFAULT_MODE;
                activity.showLanguagePopup(view, 1);
                return;
            }
            case 1: {
                // swap source and target language
                final String languageIn = activity.langIn;
                activity.langIn = activity.langOut;
                activity.langOut = languageIn;
                CallbackAdapter.getInstance().putString2("vt_lang_in", activity.langIn);
                CallbackAdapter.getInstance().putString2("vt_lang_out", activity.langOut);
                ((VoiceTranslationBinding) activity.binding).tvLanguageIn.setText(LanguageRepository.getDisplayName(activity, activity.langIn));
                ((VoiceTranslationBinding) activity.binding).tvLanguageOut.setText(LanguageRepository.getDisplayName(activity, activity.langOut));
                return;
            }
            case 0: {
                final int n = VoiceTranslationActivity.DEFAULT_MODE;
                activity.finish();
                return;
            }
        }
    }
}
