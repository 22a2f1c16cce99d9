package com.selviro.ai.data;

/**
 * One language the AI module offers: its key (as stored in the prefs, e.g. "cn"), its name and
 * mark for the pickers, and the codes each speech engine takes for it.
 */
public class LanguageListItem {

    private final String lang;
    private final int langNameResId;
    private final int areaImageResId;
    /** Machine translation (ITS) code. */
    private final String itsLang;
    /** Code the auto-detecting ASR reports for text in this language. */
    private final String aiAsrLang;
    /** Real-time ASR settings: language, accent and domain. */
    private final String language;
    private final String accent;
    private final String domain;
    /** File transcription channel. */
    private final String raasrChannel;
    /** TTS voice; null when the language is not spoken. */
    private final String speaker;
    private boolean isSelect;

    public LanguageListItem(String lang, int langNameResId, int areaImageResId, String itsLang, String aiAsrLang,
                            String language, String accent, String domain, String raasrChannel, String speaker) {
        this.lang = lang;
        this.langNameResId = langNameResId;
        this.areaImageResId = areaImageResId;
        this.itsLang = itsLang;
        this.aiAsrLang = aiAsrLang;
        this.language = language;
        this.accent = accent;
        this.domain = domain;
        this.raasrChannel = raasrChannel;
        this.speaker = speaker;
    }

    public String getLang() {
        return lang;
    }

    public int getLangNameResId() {
        return langNameResId;
    }

    public int getAreaImageResId() {
        return areaImageResId;
    }

    public String getItsLang() {
        return itsLang;
    }

    public String getAiAsrLang() {
        return aiAsrLang;
    }

    public String getLanguage() {
        return language;
    }

    public String getAccent() {
        return accent;
    }

    public String getDomain() {
        return domain;
    }

    public String getRaasrChannel() {
        return raasrChannel;
    }

    public String getSpeaker() {
        return speaker;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
