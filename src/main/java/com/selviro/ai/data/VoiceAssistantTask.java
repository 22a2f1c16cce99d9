package com.selviro.ai.data;

import assistant.VoiceAssistantTaskType;

/**
 * What a voice-assistant phrase does: open a screen (JUMP_ACTIVITY, targetActivityClass) or run a
 * numbered common task (COMMON, taskCode). contentType 1 marks tasks that also need the heard
 * sentence (content), e.g. the digits to dial.
 */
public class VoiceAssistantTask {

    private final VoiceAssistantTaskType voiceAssistantTaskType;
    private final int taskCode;
    private final int contentType;
    private final Class<?> targetActivityClass;
    private String content;

    public VoiceAssistantTask(VoiceAssistantTaskType type, int taskCode, int contentType) {
        this.voiceAssistantTaskType = type;
        this.taskCode = taskCode;
        this.contentType = contentType;
        this.targetActivityClass = null;
    }

    public VoiceAssistantTask(VoiceAssistantTaskType type, int taskCode) {
        this(type, taskCode, 0);
    }

    public VoiceAssistantTask(VoiceAssistantTaskType type, Class<?> targetActivityClass) {
        this.voiceAssistantTaskType = type;
        this.taskCode = 0;
        this.contentType = 0;
        this.targetActivityClass = targetActivityClass;
    }

    public VoiceAssistantTaskType getVoiceAssistantTaskType() {
        return voiceAssistantTaskType;
    }

    public int getTaskCode() {
        return taskCode;
    }

    public Class<?> getTargetActivityClass() {
        return targetActivityClass;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
