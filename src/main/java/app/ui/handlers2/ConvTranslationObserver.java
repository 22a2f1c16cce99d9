/*
 * Renders one observed value per kind on the conversation translation screen. Kind 0 submits a
 * message list, kind 1 maps a double level to one of four images, and any other kind toasts the
 * value's text.
 */
package app.ui.handlers2;

import androidx.lifecycle.Observer;

import app.toast.ToastUtil;

import com.selviro.ai.ui.ConvTranslationActivity;
import com.talvelia.audio.R;

import java.util.List;

/**
 * Conversation translation screen: kind 0 shows the message list and scrolls to the newest, 1
 * shows the speaker's voice level (in dB), 2 shows an engine error.
 */
public final class ConvTranslationObserver implements Observer {
    public final ConvTranslationActivity activity;
    public final int kind;

    public ConvTranslationObserver(ConvTranslationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0: {
                List list = (List) value;
                activity.messageAdapter.submitList(list);
                // Scrolls only for a non-empty list, since size() - 1 would be -1 otherwise.
                if (list != null && !list.isEmpty()) {
                    activity.binding.rvConv.scrollToPosition(list.size() - 1);
                }
                return;
            }
            case 1: {
                // A null level counts as 0 and shows the lowest image; a non-Double value fails on
                // the cast.
                double level = value == null ? 0 : (Double) value;
                // Below 50 picks level 0, 50 up to 60 level 1, 60 up to 70 level 2, 70 and above
                // level 3; e.g. 65.0 shows level 2.
                activity.binding.ivVoiceLevel.setImageResource(level < 50.0 ? R.drawable.image_voice_level_0
                        : level < 60.0 ? R.drawable.image_voice_level_1
                        : level < 70.0 ? R.drawable.image_voice_level_2 : R.drawable.image_voice_level_3);
                return;
            }
            default:
                // A null error is ignored rather than shown as an empty toast.
                if (value != null) {
                    ToastUtil.show(activity, value.toString());
                }
        }
    }
}
