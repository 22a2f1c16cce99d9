/*
 * One chat bubble whose id, languages, role and time are fixed at construction. Only the two texts
 * and the playing flag can change later, so the source and translation can be replaced on an
 * existing bubble.
 */
package com.selviro.ai.data;

import com.selviro.ai.constant.Role;

/** One conversation bubble: who spoke (role), the source text and its translation, and when. */
public class ChatListItem {
    private final String id;
    private String src;
    private final String srcLang;
    private String trans;
    private final String transLang;
    private final Role role;
    private final long time;
    /**
     * Playing flag; starts false and only setPlaying changes it.
     */
    private boolean playing;

    /**
     * Takes every field except playing, and checks none of them, so null texts or a null role are
     * kept as given.
     */
    public ChatListItem(String id, String src, String srcLang, String trans, String transLang, Role role, long time) {
        this.id = id;
        this.src = src;
        this.srcLang = srcLang;
        this.trans = trans;
        this.transLang = transLang;
        this.role = role;
        this.time = time;
    }

    public String getId() { return id; }

    public String getSrc() { return src; }

    /**
     * Replacing src leaves srcLang untouched, because the language codes are final and stay as
     * constructed.
     */
    public void setSrc(String src) { this.src = src; }

    public String getSrcLang() { return srcLang; }

    public String getTrans() { return trans; }

    public void setTrans(String trans) { this.trans = trans; }

    public String getTransLang() { return transLang; }

    public Role getRole() { return role; }

    public long getTime() { return time; }

    public boolean isPlaying() { return playing; }

    public void setPlaying(boolean playing) { this.playing = playing; }

    @Override
    public String toString() {
        // The playing flag is printed under the label isPlaying, next to every other field.
        return "ChatListItem(id=" + id + ", src=" + src + ", srcLang=" + srcLang + ", trans=" + trans + ", transLang=" + transLang
                + ", role=" + role + ", time=" + time + ", isPlaying=" + playing + ")";
    }
}
