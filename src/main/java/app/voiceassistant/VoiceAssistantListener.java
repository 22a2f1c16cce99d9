/*
 * Callbacks from VoiceAssistantDialogFragment: dismissal, option index 0–2, and a ready
 * VoiceAssistantTask.
 */
package app.voiceassistant;

import com.selviro.ai.data.VoiceAssistantTask;

public interface VoiceAssistantListener {
    void onDismiss();

    void onItemClick(int position);

    void onTaskReady(VoiceAssistantTask task);
}
