/*
 * Background tasks for the voice dialog, chosen by kind: 0 starts recognition and the recorder, 1
 * dismisses on timeout, 2 replays the welcome and restarts recognition, and any other kind stops
 * the LLM, clears the TTS listener and stops recognition. Kinds 0 and 3 run on the fragment's
 * single-thread executor; kinds 1 and 2 are posted to its work handler.
 */
package app.voiceassistant;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.talvelia.audio.R;
import com.selviro.ai.constant.Key;

import util.Logger2;
import app.speech.ConfigHolder;
import app.speech.TtsManagerHolder;

public final class VoiceAssistantRunnable implements Runnable {
        public final int kind;
        public final VoiceAssistantDialogFragment2 fragment;

    public VoiceAssistantRunnable(VoiceAssistantDialogFragment2 fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                VoiceAssistantDialogFragment2 starting = this.fragment;
                // listening guards against a second client: if a session is already running, only
                // the recorder is started again.
                if (!starting.listening) {
                    starting.listening = true;

                    int resId = Key.keyType;
                    starting.asrClient = new RTASR(Key.getIflyRtasrKey(ConfigHolder.INSTANCE.domesticServer));
                    starting.asrClient.registerCallbacks(new RtasrCallbackHandler(starting));

                    starting.asrClient.lang(starting.language);
                    Logger2.info("VoiceAssistantDialogFragment", "lang = " + starting.language);
                    int ret = starting.asrClient.start("VoiceAssistantDialogFragment");
                    com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.q(ret, "mRTASR.start ret:", "VoiceAssistantDialogFragment");
                    // asrReady records whether start returned 0; kind 2 reads it to decide whether
                    // to restart.
                    if (ret != 0) {
                        starting.asrReady = false;
                    } else {
                        starting.asrReady = true;
                    }

                }
                // The recorder is started even when start failed or a session was already open.
                starting.audioController.start();

                return;
            case 1:
                VoiceAssistantDialogFragment2 expiring = this.fragment;
                // The timeout can fire after the fragment is removed, so dismiss runs only while
                // it is attached.
                if (expiring.isAdded()) {
                    expiring.dismiss();
                    return;
                }
                return;
            case 2:
                VoiceAssistantDialogFragment2 greeting = this.fragment;
                TtsManagerHolder.INSTANCE.speak("VoiceAssistantDialogFragment", greeting.getString(R.string.ysai_ivw_welcome_word), greeting.language);
                if (!greeting.asrReady) {
                    // The restart goes to the executor so it stays in order with the other starts
                    // and stops.
                    greeting.workExecutor.execute(new VoiceAssistantRunnable(greeting, 0));
                    return;
                }
                return;
            default:
                VoiceAssistantDialogFragment2 closing = this.fragment;
                if (closing.textGeneration == null) {
                    Logger2.error("VoiceAssistantDialogFragment", "startChat failed, please setLLMConfig before!");
                } else {
                    Logger2.error("VoiceAssistantDialogFragment", "stopChat");
                    closing.textGeneration.stop();
                    closing.chatting = false;
                }
                TtsManagerHolder.INSTANCE.setListener(null);
                // stopAsr runs last, after the LLM is stopped and the TTS listener is cleared.
                closing.stopAsr();
                return;
        }
    }
}
