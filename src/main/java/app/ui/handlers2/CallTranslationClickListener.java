/*
 * Routes clicks on the call translation screen by kind: 0 closes the activity, 1 opens the
 * language popup with 1, and any other kind opens it with 2, both anchored at the clicked view.
 */
package app.ui.handlers2;

import android.view.View;

import com.selviro.ai.ui.CallTranslationActivity;

public final class CallTranslationClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final CallTranslationActivity activity;

    public CallTranslationClickListener(final CallTranslationActivity activity, final int ext) {
        this.kind = ext;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final int kind = this.kind;
        final CallTranslationActivity activity = this.activity;
        switch (kind) {
            default: {
                final int default_FLAG = CallTranslationActivity.DEFAULT_FLAG;
                // Every kind other than 0 and 1 lands here, including 2.
                activity.showLanguagePopup(view, 2);
                return;
            }
            case 1: {
                final int default_FLAG2 = CallTranslationActivity.DEFAULT_FLAG;
                activity.showLanguagePopup(view, 1);
                return;
            }
            case 0: {
                activity.finish();
                return;
            }
        }
    }
}
