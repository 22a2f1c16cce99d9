/*
 * Handles clicks on the conversation translation screen by mode: mode 0 either shows the speech
 * dialog or closes the screen, mode 1 swaps the two languages, modes 2 and 3 open the language
 * popup for one side, and any other mode asks to confirm a deletion. The language codes live on
 * the activity and are saved through the CallbackAdapter singleton, so a swap outlasts the screen.
 */
package app.ui.handlers2;

import android.view.View;

import com.talvelia.audio.R;
import com.selviro.ai.ui.ConvTranslationActivity;
import app.bridge.CallbackAdapter;
import app.databinding.ConvTranslationBinding;
import app.events.EventRouter;
import app.language.LanguageRepository;
import app.voiceassistant.CommonDialog;

public final class ConvTranslationClickListener implements View.OnClickListener {
    public final int mode;
    public final ConvTranslationActivity activity;

    public ConvTranslationClickListener(ConvTranslationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        ConvTranslationActivity activity = this.activity;
        switch (mode) {
            case 0:
                // When the repository reports it has ended, the speech dialog is shown instead of
                // finishing.
                if (activity.viewModel.repository.isEnded()) {
                    activity.showSpeechDialog();
                } else {
                    activity.finish();
                }
                return;
            case 1:
            // Swap input and output languages
            String str = activity.langIn;
            String str2 = activity.langOut;
            activity.langIn = str2;
            activity.langOut = str;
            // srcLang and dstLang mirror langIn and langOut; with in "en" and out "fr", all four
            // fields end as "fr" in and "en" out.
            activity.srcLang = str2;
            activity.dstLang = str;
            // Saved under ct_lang_in and ct_lang_out, after which all four labels show the swapped
            // names.
            CallbackAdapter.getInstance().putString2("ct_lang_in", activity.langIn);
            CallbackAdapter.getInstance().putString2("ct_lang_out", activity.langOut);
            ((ConvTranslationBinding) activity.binding).tvLanguageIn.setText(LanguageRepository.getLanguageName(activity, activity.langIn));
            ((ConvTranslationBinding) activity.binding).tvLanguageOut.setText(LanguageRepository.getLanguageName(activity, activity.langOut));
            ((ConvTranslationBinding) activity.binding).tvLanguageA.setText(LanguageRepository.getLanguageName(activity, activity.langIn));
            ((ConvTranslationBinding) activity.binding).tvLanguageB.setText(LanguageRepository.getLanguageName(activity, activity.langOut));
                return;
            case 2:
                int i_2 = ConvTranslationActivity.DEFAULT_STATE;
                // Side 1 is passed here and side 2 in mode 3.
                activity.showLanguagePopup(v, 1);
                return;
            case 3:
                int i_3 = ConvTranslationActivity.DEFAULT_STATE;
                activity.showLanguagePopup(v, 2);
                return;
            default:
                CommonDialog commonDialog = activity.speechDialog;
                // The isShowing guard stops a double tap from showing the dialog twice; title,
                // message and callback are set before each show.
                if (!commonDialog.isShowing()) {
                    commonDialog.title = activity.getString(R.string.ysai_tip);
                    commonDialog.message = activity.getString(R.string.ysai_delete_confirm_tip);
                    commonDialog.callback = new EventRouter(27, activity);
                    commonDialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
        }
    }
}
