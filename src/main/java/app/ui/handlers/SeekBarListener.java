/*
 * One seek-bar listener shared by several screens. kind picks what each callback does: 0 device
 * volume, 1 equaliser, 2 player controller, and 3, 4 and higher summary audio players. During a
 * drag, only kinds 0 and 2 react to progress changes, by updating a text label and, for kind 2,
 * seeking. Only kind 0 acts when touch starts. When touch stops, every kind except 2 acts: volume
 * is written, equaliser bands are applied, or a summary player seeks to the released position. Any
 * kind outside 0 to 4 is cast to RecordSummaryActivity in onStopTrackingTouch.
 */
package app.ui.handlers;

import app.task.DelayedAction;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;

import com.talvelia.audio.data.CommonEqInfo;
import com.talvelia.audio.ui.DeviceDetailsActivity;
import com.talvelia.audio.ui.DeviceEqActivity;
import com.selviro.ai.ui.CallTransSummaryActivity;
import com.selviro.ai.ui.CardRecordSummaryActivity;
import com.selviro.ai.ui.RecordSummaryActivity;
import app.time.TimeFormatter;
import app.model.EqPresets;
import app.magical.PlayerController;

/**
 * SeekBar拖拽监听
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final int kind;
    public final Object target;

    public SeekBarListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void onProgressTick(SeekBar seekBar, int progress, boolean fromUser) {
    }

    private void onProgressSettle(SeekBar seekBar, int progress, boolean fromUser) {
    }

    private void onProgressCommit(SeekBar seekBar, int progress, boolean fromUser) {
    }

    private void onProgressPreview(SeekBar seekBar, int progress, boolean fromUser) {
    }

    private void onTouchDown(SeekBar seekBar) {
    }

    private void onTouchUp(SeekBar seekBar) {
    }

    private void onTouchCancel(SeekBar seekBar) {
    }

    private void onTouchSeek(SeekBar seekBar) {
    }

    private void onTouchStart(SeekBar seekBar) {
    }

    private void onTouchEnd(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (kind) {
            case 0:
                DeviceDetailsActivity a0 = (DeviceDetailsActivity) target;
                // The label reads sbVolume's progress from the binding, not the progress argument.
                // For example, progress 37 on that bar shows "37".
                a0.binding.tvVolume.setText(String.valueOf(a0.binding.sbVolume.getProgress()));
                break;
            case 1:
                break;
            case 2:
                PlayerController c = (PlayerController) target;
                // Progress set by code arrives with fromUser false and neither changes the time
                // label nor seeks. Only user drags do.
                if (fromUser) {
                    seekBar.setProgress(progress);
                    String showTime = TimeFormatter.format(progress);
                    c.timeText.setText(showTime);
                    // Before the player is prepared, a drag only updates the time text. The seek
                    // happens only once isPrepared is true.
                    if (c.isPrepared()) {
                        c.player.seekTo(seekBar.getProgress());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (kind) {
            case 0:
                DeviceDetailsActivity a = (DeviceDetailsActivity) target;
                // Touch start clears isFirstLaunch and posts modeChangeListener to the main
                // handler. Touch stop removes that same runnable, so it only runs if the handler
                // reaches it first.
                a.isFirstLaunch = false;
                a.mainHandler.post(a.modeChangeListener);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (kind) {
            case 0: {
                DeviceDetailsActivity a = (DeviceDetailsActivity) target;
                a.mainHandler.removeCallbacks(a.modeChangeListener);
                // Volume goes to the repository once per drag, on release, with the final
                // progress. Intermediate ticks only change the label.
                a.viewModel.repository.setVolume(seekBar.getProgress());
                Handler delayParam = new Handler(Looper.getMainLooper());
                // Queues DelayedAction kind 8, given this listener, on the main looper 200 ms
                // after the volume is written.
                delayParam.postDelayed(new DelayedAction(8, this), 200);
                break;
            }
            case 1: {
                DeviceEqActivity a = (DeviceEqActivity) target;
                CommonEqInfo lc = a.viewModel.getSecondLive().getValue();
                // Bands are sent only when the selected entry's index is at least 6, so index 6
                // applies and index 5 is skipped. A null LiveData value also skips. applyBands and
                // applyPreset both get the same index, frequencies and band values.
                if (lc != null && lc.getIndex() >= 6) {
                    a.viewModel.source.applyBands(lc.getIndex(), EqPresets.BAND_FREQUENCIES, a.getBandValues());
                    a.viewModel.source.applyPreset(lc.getIndex(), EqPresets.BAND_FREQUENCIES, a.getBandValues());
                }
                break;
            }
            case 2:
                break;
            case 3:
                ((CallTransSummaryActivity) target).audioPlayer.seekTo(seekBar.getProgress());
                break;
            case 4:
                ((CardRecordSummaryActivity) target).audioPlayer.seekTo(seekBar.getProgress());
                break;
            default:
                ((RecordSummaryActivity) target).audioPlayer.seekTo(seekBar.getProgress());
                break;
        }
    }
}
