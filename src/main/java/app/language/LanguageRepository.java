package app.language;

import android.content.Context;

import com.selviro.ai.data.LanguageListItem;
import com.talvelia.audio.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The languages of the AI module's translation and speech screens, looked up by their key ("cn", "en", ...). */
public final class LanguageRepository {

    private static final String[] KEYS = {"cn", "en", "ja", "ko", "fr", "es", "ru", "de", "it", "ar", "th", "vi",
            "id", "pl", "cs", "uk"};
    private static final int[] NAMES = {R.string.ysai_language_select_chinese_simplified,
            R.string.ysai_language_select_english, R.string.ysai_language_select_japanese,
            R.string.ysai_language_select_korean, R.string.ysai_language_select_french,
            R.string.ysai_language_select_spanish, R.string.ysai_language_select_russian,
            R.string.ysai_language_select_german, R.string.ysai_language_select_italian,
            R.string.ysai_language_select_arabic, R.string.ysai_language_select_thai,
            R.string.ysai_language_select_vietnamese, R.string.ysai_language_select_indonesian,
            R.string.ysai_language_select_polish, R.string.ysai_language_select_czech,
            R.string.ysai_language_select_ukrainian};
    /** Keys that file transcription takes. */
    private static final List<String> LOCAL_KEYS = Arrays.asList("cn", "en");

    /** The languages offered first in a picker, then all of them. */
    public static final List<LanguageListItem> preferredLanguages = build(LOCAL_KEYS);
    public static final List<LanguageListItem> languages = getLanguageList();

    private LanguageRepository() {
    }

    private static LanguageListItem create(int index) {
        String key = KEYS[index];
        boolean chinese = "cn".equals(key);
        String speaker = chinese ? "xiaoyan" : "en".equals(key) ? "catherine" : null;
        return new LanguageListItem(key, NAMES[index], R.drawable.ai_ic_language_area, key, key, key,
                chinese ? "mandarin" : "", "ist_ed", "iflyrec_voice_" + key + "_10m_ed", speaker);
    }

    private static ArrayList<LanguageListItem> build(List<String> keys) {
        ArrayList<LanguageListItem> list = new ArrayList<>();
        for (int i = 0; i < KEYS.length; i++) {
            if (keys == null || keys.contains(KEYS[i])) {
                list.add(create(i));
            }
        }
        return list;
    }

    /** A new list of every language (new items, so each screen keeps its own selection). */
    public static ArrayList<LanguageListItem> getLanguageList() {
        return build(null);
    }

    public static ArrayList<LanguageListItem> getLanguages() {
        return getLanguageList();
    }

    public static ArrayList<LanguageListItem> g() {
        return getLanguageList();
    }

    /** Languages of real-time transcription. */
    public static ArrayList<LanguageListItem> getRealtimeLanguages() {
        return getLanguageList();
    }

    /** Languages of audio-file transcription. */
    public static ArrayList<LanguageListItem> getLocalLanguages() {
        return build(LOCAL_KEYS);
    }

    /** The item whose key is lang, or null. */
    public static LanguageListItem find(List<LanguageListItem> list, String lang) {
        if (list == null || lang == null) {
            return null;
        }
        for (LanguageListItem item : list) {
            if (lang.equals(item.getLang())) {
                return item;
            }
        }
        return null;
    }

    public static LanguageListItem findLanguage(List<LanguageListItem> list, String lang) {
        return find(list, lang);
    }

    public static LanguageListItem findItem(List<LanguageListItem> list, String lang) {
        return find(list, lang);
    }

    public static LanguageListItem findByCode(List<LanguageListItem> list, String lang) {
        return find(list, lang);
    }

    public static LanguageListItem b(List<LanguageListItem> list, String lang) {
        return find(list, lang);
    }

    /** The language's name, or "" when lang is not a known key. */
    public static String getLanguageName(Context context, String lang) {
        LanguageListItem item = find(getLanguageList(), lang);
        return item == null ? "" : context.getString(item.getLangNameResId());
    }

    public static String getDisplayName(Context context, String lang) {
        return getLanguageName(context, lang);
    }

    /** The language's TTS voice name (blank when it is not spoken). */
    public static String getLanguageName(String lang) {
        return getSpeaker(lang);
    }

    /** The TTS voice of the language, or null when it is not spoken. */
    public static String getSpeaker(String lang) {
        LanguageListItem item = find(getLanguageList(), lang);
        return item == null ? null : item.getSpeaker();
    }

    public static String getSpeakerName(String lang) {
        return getSpeaker(lang);
    }
}
