/*
 * Carries out one step of the voice assistant's recognition session, chosen by action, on whatever
 * thread runs it. The dialog's single-thread executor runs stop and start, so those two are done
 * in the order they were queued. Its worker handler runs the idle dismissal and the restart, which
 * speaks the welcome and then queues a start on the executor. All actions read and write the
 * owner's shared fields rtasr, asrRunning, asrReady and chatPending, and they work together with
 * the flag changes that AsrCallbackHandler makes.
 */
package app.voiceassistant;

import com.iflytek.sparkchain.core.asr.RegionType;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.talvelia.audio.R;
import com.selviro.ai.data.LanguageListItem;

import util.Logger2;
import app.language.LanguageRepository;
import app.speech.TtsManagerHolder;

public final class AsrTask implements Runnable {
    public final int action;
    public final VoiceAssistantDialogFragment owner;

    public AsrTask(VoiceAssistantDialogFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    // 0: stop recognition, 1: start recognition, 2: dismiss on idle timeout,
    // otherwise: speak the welcome word and restart recognition if it is not ready
    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                VoiceAssistantDialogFragment dialog = this.owner;
                // Clearing chatPending here means a reply that never arrives cannot block chat
                // requests in a later session.
                dialog.chatPending = false;
                TtsManagerHolder.instance.stop(null);
                dialog.audioRecorder.recording = false;
                RTASR asr = dialog.rtasr;
                if (asr != null) {
                    try {
                        asr.stop();
                    } catch (Exception e) {
                        Logger2.error("VoiceAssistantOverseaDialogFragment", "stopASR ERROR " + e.getMessage());
                    }
                    dialog.rtasr = null;
                }
                break;
            case 1:
                VoiceAssistantDialogFragment dialog2 = this.owner;
                // The asrRunning guard means that repeated starts, such as one from onResume and
                // one from the restart task, create a single engine. The recorder below still
                // starts on each pass.
                if (!dialog2.asrRunning) {
                    dialog2.asrRunning = true;
                    RTASR asr2 = new RTASR(null, RegionType.EU_TYPE);
                    dialog2.rtasr = asr2;
                    asr2.registerCallbacks(new AsrCallbackHandler(dialog2));
                    // When no entry exists for code "cn", the engine is created and registered but
                    // is neither configured nor started, and asrReady keeps its old value.
                    LanguageListItem item = LanguageRepository.findByCode(LanguageRepository.getLanguageList(), "cn");
                    if (item != null) {
                        dialog2.rtasr.lang(item.getLanguage());
                        dialog2.rtasr.OstAccent(item.getAccent());
                        dialog2.rtasr.OstDomain(item.getDomain());
                        dialog2.rtasr.vadMdn(2);
                        dialog2.rtasr.OstDwa("wpgs");
                        Logger2.info("VoiceAssistantOverseaDialogFragment", "lang = cn");
                        int ret = dialog2.rtasr.start("VoiceAssistantOverseaDialogFragment");
                        com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.q(ret, "mRTASR.start ret:",
                                "VoiceAssistantOverseaDialogFragment");
                        // Only a return value of 0 marks the engine ready. Any other value leaves
                        // asrReady false, so the next restart task queues another start.
                        if (ret == 0) {
                            dialog2.asrReady = true;
                        } else {
                            dialog2.asrReady = false;
                        }
                    }
                }
                dialog2.audioRecorder.start();
                break;
            case 2:
                VoiceAssistantDialogFragment dialog3 = this.owner;
                // Without the isAdded guard, an idle timeout that fires after the dialog has
                // already closed would call dismiss on a detached fragment.
                if (dialog3.isAdded()) {
                    dialog3.dismiss();
                }
                break;
            default:
                VoiceAssistantDialogFragment dialog4 = this.owner;
                TtsManagerHolder.instance.speak("VoiceAssistantOverseaDialogFragment", dialog4.getString(R.string.ysai_ivw_welcome_word), "cn");
                if (!dialog4.asrReady) {
                    // The start is queued on the executor and not run inline, so it keeps its
                    // order with any pending start or stop on that single thread.
                    dialog4.executor.execute(new AsrTask(dialog4, 1));
                }
                break;
        }
    }
}
