/*
 * Observes three kinds of value for the voice translation screen, casting by kind: 0 receives the
 * conversation list, 1 a Double input level, and any other kind an ErrorMsg that is shown as a
 * toast.
 */
package app.ui.handlers2;

import android.view.View;

import androidx.lifecycle.Observer;

import com.talvelia.audio.R;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.ui.VoiceTranslationActivity;

import java.util.List;

import app.databinding.VoiceTranslationBinding;
import app.toast.ToastUtil;

public final class VoiceTranslationObserver implements Observer<Object> {
    public final int kind;
    public final VoiceTranslationActivity activity;

    public VoiceTranslationObserver(final VoiceTranslationActivity activity, final int ext) {
        this.kind = ext;
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object o) {
        final int kind = this.kind;
        final VoiceTranslationActivity activity = this.activity;
        switch (kind) {
            default: {
                final ErrorMsg errorMsg = (ErrorMsg) o;
                final int n = VoiceTranslationActivity.DEFAULT_MODE;
                ToastUtil.show(activity, errorMsg.toString());
                return;
            }
            case 1: {
                final Double level = (Double) o;
                // The thresholds split the level into four bands: below 50, 50 to below 60, 60 to
                // below 70, and 70 or more; e.g. 65.0 shows level image 2.
                final int n = VoiceTranslationActivity.DEFAULT_MODE;
                // pick the level image for the current input volume
                if (level < 50.0) {
                    ((VoiceTranslationBinding) activity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_0);
                } else if (level < 60.0) {
                    ((VoiceTranslationBinding) activity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_1);
                } else if (level < 70.0) {
                    ((VoiceTranslationBinding) activity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_2);
                } else {
                    ((VoiceTranslationBinding) activity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_3);
                }
                return;
            }
            case 0: {
                final int n = VoiceTranslationActivity.DEFAULT_MODE;
                final List contentList = (List) o;
                // An empty list shows the no-record view and hides the list with INVISIBLE, which
                // keeps its layout space; the adapter is not updated in that case.
                if (contentList.isEmpty()) {
                    ((VoiceTranslationBinding)activity.binding).llNoRecord.setVisibility(View.VISIBLE);
                    ((VoiceTranslationBinding)activity.binding).rvConv.setVisibility(View.INVISIBLE);
                }
                else {
                    ((VoiceTranslationBinding)activity.binding).llNoRecord.setVisibility(View.INVISIBLE);
                    ((VoiceTranslationBinding)activity.binding).rvConv.setVisibility(View.VISIBLE);
                    activity.adapter.setList(contentList);
                    final int size = contentList.size();
                    // recordState holds the last size scrolled for, so the list scrolls only when
                    // the size changes, e.g. growing from 3 to 4 items scrolls once, while an
                    // update of the same size does not scroll.
                    if (activity.recordState != size) {
                        activity.recordState = size;
                        ((VoiceTranslationBinding)activity.binding).rvConv.smoothScrollToPosition(size);
                    }
                }
                return;
            }
        }
    }
}
