package com.selviro.ai.data;

/**
 * One AI chat or drawing entry: sid, type (in chat the speaker, 1 = AI; in drawing 1 = image
 * at filePath, 0 = text) and message, plus whether it is being read aloud.
 */
public class AIChatListItem {
    private final String sid;
    private int type;
    private String msg;
    private String filePath;
    private boolean playing;

    public AIChatListItem(String sid, int type, String msg) {
        this.sid = sid;
        this.type = type;
        this.msg = msg;
    }

    public String getSid() { return sid; }

    public int getType() { return type; }

    public int getRole() { return type; }

    public void setType(int type) { this.type = type; }

    public String getMsg() { return msg; }

    public void setMsg(String msg) { this.msg = msg; }

    public String getFilePath() { return filePath; }

    public void setFilePath(String filePath) { this.filePath = filePath; }

    public boolean isPlaying() { return playing; }

    public void setPlaying(boolean playing) { this.playing = playing; }

    @Override
    public String toString() {
        return "AIChatListItem(sid=" + sid + ", type=" + type + ", msg=" + msg + ", filePath=" + filePath + ", isPlaying=" + playing + ")";
    }
}
