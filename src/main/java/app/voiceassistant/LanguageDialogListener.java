/*
 * Click handler for LanguageSelectDialog's buttons. Both kinds dismiss the owner, and kind 0 then
 * passes the owner's selected item to its listener.
 */
package app.voiceassistant;

import android.view.View;

import com.selviro.ai.data.LanguageListItem;

public final class LanguageDialogListener implements View.OnClickListener {
    public final LanguageSelectDialog owner;
    // 0 for the confirm button, anything else closes the dialog
    public final int kind;

    public LanguageDialogListener(LanguageSelectDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                final LanguageSelectDialog dialog = owner;
                dialog.dismiss();
                LanguageSelectListener listener = dialog.listener;
                // Nothing is reported when listener or selected is null. For example, selected
                // stays null for a dialog opened without items when no "cn" entry was found.
                if (listener != null) {
                    final LanguageListItem item = dialog.selected;
                    if (item != null) {
                        listener.onSelect(item);
                    }
                }
                break;
            }

            default: {
                final LanguageSelectDialog dialog = owner;
                dialog.dismiss();
                break;
            }
        }
    }
}
