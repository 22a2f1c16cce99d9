package app.ui.handlers2;

import app.binding.MachineTranslationBinding;
import app.viewmodel.PlaybackListener2;
import com.talvelia.audio.R;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.base.BaseActivity;

/**
 * 控制翻译页面的扬声器图标状态。
 *
 * <p>{@code kind} 为 0 时显示普通图标，其他值显示选中图标。</p>
 */
public final class SpeakerIconTask implements Runnable {

    public final PlaybackListener2 holder;
    public final int kind;

    /**
     * @param holder 绑定的 Activity holder
     * @param kind   0 普通图标，其他值选中图标
     */
    public SpeakerIconTask(PlaybackListener2 holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }


    @Override
    public final void run() {
        final BaseActivity activity;
        int drawable;

        // holder.target must be a MachineTranslationTask.
        // Only kind 0 gives the plain icon; every other value gives the selected icon.
        switch (this.kind) {
            case 0:
                activity = ((MachineTranslationTask) holder.target).activity;
                drawable = MachineTranslationActivity.DEFAULT_FLAG;
                ((MachineTranslationBinding)activity.binding).ivPlay.setImageResource(R.drawable.ai_ic_speaker);
                break;

            default:
                activity = ((MachineTranslationTask) holder.target).activity;
                drawable = MachineTranslationActivity.DEFAULT_FLAG;
                ((MachineTranslationBinding)activity.binding).ivPlay.setImageResource(R.drawable.ai_ic_speaker_selected);
                break;
        }
    }
}
