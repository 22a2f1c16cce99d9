/*
 * Lets the host receive button taps, ready tasks and dismissal.
 */
package app.voiceassistant;

import com.selviro.ai.data.VoiceAssistantTask;

public interface VoiceAssistantListener2 {
    void onItemClick(int index);

    void onTaskReady(VoiceAssistantTask task);

    void onDismiss();
}
