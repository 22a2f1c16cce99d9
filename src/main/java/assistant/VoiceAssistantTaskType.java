package assistant;

/** What a voice-assistant phrase does: open a screen, or run a numbered common task. */
public enum VoiceAssistantTaskType {
    COMMON, JUMP_ACTIVITY
}
