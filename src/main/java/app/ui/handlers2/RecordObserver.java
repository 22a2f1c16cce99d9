/*
 * Observes LiveData for the record screen, with the mode deciding what the value is: mode 0 a list
 * of records, mode 1 a Long duration, mode 2 a Double voice level, and any other mode an ErrorMsg.
 * Each value is cast without a type check, so every observer must be attached to data of the
 * matching type.
 */
package app.ui.handlers2;

import androidx.lifecycle.Observer;

import com.talvelia.audio.R;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.ui.RecordActivity;
import util.Logger2;
import app.databinding.RecordBinding;
import app.toast.ToastUtil;
import app.util.AppUtils;

import java.util.List;

public final class RecordObserver implements Observer {
    public final int mode;
    public final RecordActivity activity;

    public RecordObserver(RecordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        int mode = this.mode;
        RecordActivity activity = this.activity;
        switch (mode) {
            case 0: {
                List list = (List) obj;
                int i = RecordActivity.DEFAULT_FLAG;
                // A null list is shown like an empty one: the list is hidden (INVISIBLE, 4) and
                // the no-record view shown (VISIBLE, 0).
                if (list != null) {
                    if (!list.isEmpty()) {
                        ((RecordBinding) activity.binding).rvContent.setVisibility(0);
                        ((RecordBinding) activity.binding).llNoRecord.setVisibility(4);
                    } else {
                        ((RecordBinding) activity.binding).rvContent.setVisibility(4);
                        ((RecordBinding) activity.binding).llNoRecord.setVisibility(0);
                    }
                } else {
                    ((RecordBinding) activity.binding).rvContent.setVisibility(4);
                    ((RecordBinding) activity.binding).llNoRecord.setVisibility(0);
                }
                // The list, null included, is always handed to the adapter.
                activity.levelAdapter.submitList(list);
                // Scrolls toward the end so newly added items come into view; skipped for a null
                // list.
                if (list != null) {
                    ((RecordBinding) activity.binding).rvContent.smoothScrollToPosition(list.size());
                }
                return;
            }
            case 1: {
                Long duration = (Long) obj;
                int i = RecordActivity.DEFAULT_FLAG;
                // The raw value is logged before being formatted for tvRecordTime.
                Logger2.log(activity.tag, "duration:" + duration);
                ((RecordBinding) activity.binding).tvRecordTime.setText(AppUtils.formatDuration(duration.longValue()));
                return;
            }
            case 2:
                Double value = (Double) obj;
                // While the recognizer reports ready, level 0 is shown whatever the value;
                // otherwise below 50 gives level 0, 50 to under 60 level 1, 60 to under 70 level
                // 2, and 70 or more level 3, so 65.0 shows level 2.
                if (activity.recordViewModel.recognizer.isReady()) {
                    ( (RecordBinding) activity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_0);
                } else if (value < 50.0) {
                    ((RecordBinding) activity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_0);
                } else if (value < 60.0) {
                    ((RecordBinding) activity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_1);
                } else if (value < 70.0) {
                    ((RecordBinding) activity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_2);
                } else {
                    ((RecordBinding) activity.binding).ivVoiceLevel.setImageResource(R.drawable.image_voice_level_3);
                }
                return;
            default:
                ErrorMsg errorMsg = (ErrorMsg) obj;
                int i = RecordActivity.DEFAULT_FLAG;
                // The toast text comes from ErrorMsg.toString.
                ToastUtil.show(activity, errorMsg.toString());
        }
    }
}
