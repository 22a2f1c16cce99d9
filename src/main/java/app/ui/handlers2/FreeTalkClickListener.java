/*
 * Routes clicks on the free-talk screen by the action code fixed at construction: 0 is back, 1
 * swaps the input and output languages, 2 and 3 open the language popup for one side or the other,
 * and any other code asks to confirm a delete. Back checks whether the view model's worker is
 * active and shows a record tip instead of finishing while it runs. The delete confirmation reuses
 * the activity's tipDialog and passes the answer to ActivationListener with code 22.
 */
package app.ui.handlers2;

import android.view.View;

import com.talvelia.audio.R;
import com.selviro.ai.ui.FreeTalkActivity;

import app.bridge.CallbackAdapter;
import app.language.LanguageRepository;
import app.listener.ActivationListener;
import app.voiceassistant.CommonDialog;

public final class FreeTalkClickListener implements View.OnClickListener {
    public final int action;
    public final FreeTalkActivity activity;

    public FreeTalkClickListener(FreeTalkActivity freeTalkActivity, int i2) {
        this.action = i2;
        this.activity = freeTalkActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FreeTalkActivity freeTalkActivity = this.activity;
        switch (this.action) {
            case 0:
                if (freeTalkActivity.viewModel.worker.isActive()) {
                    freeTalkActivity.showRecordTipDialog();
                    return;
                } else {
                    freeTalkActivity.finish();
                    return;
                }
            case 1:
                // The swap goes through a temporary. Both values are saved under ft_lang_in and
                // ft_lang_out only after both fields hold their new values, so the stored keys
                // always match the swapped fields and the labels set below.
                String str = freeTalkActivity.languageIn;
                freeTalkActivity.languageIn = freeTalkActivity.languageOut;
                freeTalkActivity.languageOut = str;
                CallbackAdapter.getInstance().putString2("ft_lang_in", freeTalkActivity.languageIn);
                CallbackAdapter.getInstance().putString2("ft_lang_out", freeTalkActivity.languageOut);
                freeTalkActivity.binding.tvLanguageIn.setText(LanguageRepository.getLanguageName(freeTalkActivity, freeTalkActivity.languageIn));
                freeTalkActivity.binding.tvLanguageOut.setText(LanguageRepository.getLanguageName(freeTalkActivity, freeTalkActivity.languageOut));
                return;
            case 2:
                int i2 = FreeTalkActivity.INITIAL_VALUE;
                freeTalkActivity.showLanguagePopup(view, 1);
                return;
            case 3:
                int i10 = FreeTalkActivity.INITIAL_VALUE;
                freeTalkActivity.showLanguagePopup(view, 2);
                return;
            default:
                CommonDialog commonDialog = freeTalkActivity.tipDialog;
                // An open tipDialog is left as it is, so a second tap cannot overwrite its message
                // or callback.
                if (commonDialog.isShowing()) {
                    return;
                }
                commonDialog.title = freeTalkActivity.getString(R.string.ysai_tip);
                commonDialog.message = freeTalkActivity.getString(R.string.ysai_delete_confirm_tip);
                commonDialog.callback = new ActivationListener(22, freeTalkActivity);
                commonDialog.show(freeTalkActivity.getSupportFragmentManager(), freeTalkActivity.tag);
                return;
        }
    }
}
