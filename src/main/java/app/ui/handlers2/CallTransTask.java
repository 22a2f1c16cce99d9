package app.ui.handlers2;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.viewmodel.VoiceRecordViewModel;

import com.selviro.ai.service.CallTransFloatWindowService;
import com.selviro.ai.ui.CallTransInfoListActivity;
import com.selviro.ai.ui.CallTranslationActivity;
import com.talvelia.audio.R;

import java.util.ArrayList;

/**
 * Call translation screen buttons. Without a kind: the saved call translations. 0 mutes or
 * unmutes the own side, 2 shows the translation in a float window over other apps (asking for
 * that permission first), 3 starts translating (with no sentences on screen), 4 ends it, 5 turns automatic playing of the
 * translation on or off. Start and end are reported through the view model's statusLiveData
 * (true while translating); the call audio engine picks them up there.
 */
public final class CallTransTask implements View.OnClickListener {
    public final CallTranslationActivity activity;
    public final int kind;
    public final boolean flag;

    public CallTransTask(CallTranslationActivity activity) {
        this(activity, -1, false);
    }

    public CallTransTask(CallTranslationActivity activity, int kind) {
        this(activity, kind, false);
    }

    public CallTransTask(CallTranslationActivity activity, int kind, boolean flag) {
        this.activity = activity;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onClick(View view) {
        VoiceRecordViewModel viewModel = activity.viewModel;
        switch (kind) {
            case 0: {
                boolean enabled = !viewModel.recognizer.isEnabled;
                viewModel.recognizer.isEnabled = enabled;
                activity.binding.ivUnmuteOrMute.setSelected(!enabled);
                if (viewModel.recognizer.encoderState != null) {
                    viewModel.recognizer.encoderState.accept(enabled);
                }
                return;
            }
            case 2:
                if (Settings.canDrawOverlays(activity)) {
                    activity.startService(new Intent(activity, CallTransFloatWindowService.class));
                    activity.moveTaskToBack(true);
                } else {
                    activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + activity.getPackageName())));
                }
                return;
            case 3:
                // Each call begins empty, so that its record holds its own sentences only.
                viewModel.itemsById.clear();
                activity.adapter.setData(new ArrayList());
                activity.binding.ivRecordStart.setVisibility(View.INVISIBLE);
                activity.binding.lavRecordEnd.setVisibility(View.VISIBLE);
                activity.binding.llRecordReady.setVisibility(View.GONE);
                activity.binding.rvContent.setVisibility(View.VISIBLE);
                activity.binding.tvRecordMsg.setText(R.string.ysai_click_stop);
                status(viewModel).setValue(Boolean.TRUE);
                return;
            case 4:
                CallTranslationActivity.resetRecordingUi(activity);
                status(viewModel).setValue(Boolean.FALSE);
                return;
            case 5:
                activity.binding.ivAutoPlay.setSelected(!activity.binding.ivAutoPlay.isSelected());
                app.bridge.CallbackAdapter.getInstance().putBoolean2("cat_auto_play", activity.binding.ivAutoPlay.isSelected());
                return;
            default:
                activity.startActivity(new Intent(activity, CallTransInfoListActivity.class));
        }
    }

    private static MutableLiveData status(VoiceRecordViewModel viewModel) {
        if (viewModel.statusLiveData == null) {
            viewModel.statusLiveData = new MutableLiveData();
        }
        return viewModel.statusLiveData;
    }
}
