package com.selviro.ai.data;

/**
 * One row of the image-understanding chat: sid identifies the message, role 0 is the user and 1 the
 * assistant, type 0 is text and 1 an image (filePath), status is the answer state (2 = finished).
 */
public class AIChatImageUnderstandingListItem {
    private final String sid;
    private final int role;
    private String msg;
    private int type;
    private int status;
    private String filePath;
    private boolean playing;

    public AIChatImageUnderstandingListItem(String sid, int role) {
        this(sid, role, "");
    }

    public AIChatImageUnderstandingListItem(String sid, int role, String msg) {
        this.sid = sid;
        this.role = role;
        this.msg = msg;
    }

    public String getSid() { return sid; }
    public int getRole() { return role; }
    public String getMsg() { return msg; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public boolean isPlaying() { return playing; }
    public void setPlaying(boolean playing) { this.playing = playing; }

    /** A reply that is the engine's "history plus question too long" error (10907): no more turns. */
    public boolean isMaxChatLimitError() { return role == 1 && "Error:10907".equals(msg); }

    /** A finished, successful reply: the next question can go as text alone. */
    public boolean canSendText() { return role == 1 && status == 2 && msg != null && !msg.startsWith("Error:"); }
}
