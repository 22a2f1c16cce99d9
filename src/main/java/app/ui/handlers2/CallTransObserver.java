package app.ui.handlers2;

import android.view.View;

import androidx.lifecycle.Observer;

import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.service.CallTransFloatWindowService;
import com.selviro.ai.ui.CallTranslationActivity;

import app.common.CallState;
import app.speech2.AudioCodec;
import app.speech2.RtasrModelImpl;
import app.viewmodel.VoiceRecordViewModel;

import java.util.ArrayList;

/**
 * Call translation screen: kind 0 follows the translating state (the end button shows while it
 * runs; the float window closes when it stops), kind 1 shows the delay of the latest translation.
 * Kind 0 also runs the call audio engine: while translating, the own side (the phone's microphone,
 * unless muted) is transcribed in the view model's sessionId language and translated into its
 * sourceLang, each finished sentence one item of itemsById, shown on the screen and in the float
 * window; at the end the state STOPPED (resultLiveData) asks for the record's name and saves it.
 */
public final class CallTransObserver implements Observer {
    public final CallTranslationActivity activity;
    public final int kind;

    public CallTransObserver(CallTranslationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            boolean running = Boolean.TRUE.equals(value);
            VoiceRecordViewModel viewModel = activity.viewModel;
            AudioCodec engine = viewModel.recognizer;
            if (running && engine.speech == null) {
                engine.speech = new RtasrModelImpl(0);
                engine.speech.setResultListener(data -> onSpeech(viewModel, (RTASRData) data));
                engine.speech.translate(Role.A.name(), viewModel.sessionId, true, viewModel.sourceLang);
            } else if (!running && engine.speech != null) {
                engine.speech.release();
                engine.speech = null;
                viewModel.resultLiveData.setValue(new StateInfo(CallState.STOPPED));
            }
            activity.binding.lavRecordEnd.setVisibility(running ? View.VISIBLE : View.INVISIBLE);
            activity.binding.ivRecordStart.setVisibility(running ? View.INVISIBLE : View.VISIBLE);
            if (!running && CallTransFloatWindowService.instance != null) {
                CallTransFloatWindowService.instance.stopSelf();
            }
            return;
        }
        activity.binding.tvDelay.setText(value == null ? "" : String.valueOf(value));
    }

    /** One result of the own side's speech: a finished sentence (pid) or its translation. */
    private void onSpeech(VoiceRecordViewModel viewModel, RTASRData data) {
        if (!viewModel.recognizer.isEnabled || data.getPid() == null) {
            return;
        }
        ChatListItem item = (ChatListItem) viewModel.itemsById.get(data.getPid());
        if (data.getDataState() == 2) {
            item = new ChatListItem(data.getPid(), data.getData(), data.getSrcLang(), "", data.getTransLang(), Role.A,
                    System.currentTimeMillis());
        } else if (item != null && data.getTranState() == 2) {
            item.setTrans(data.getTransData());
        } else {
            return;
        }
        viewModel.itemsById.put(item.getId(), item);
        ArrayList items = new ArrayList(viewModel.itemsById.values());
        activity.runOnUiThread(() -> {
            activity.adapter.setData(items);
            new CallTranslationTask(activity, 1).run();
            CallTransFloatWindowService window = CallTransFloatWindowService.instance;
            if (window != null) {
                window.adapter.setData(items);
                new services.FloatWindowTask(window, 0).run();
            }
        });
    }
}
