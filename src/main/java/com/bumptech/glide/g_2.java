package com.bumptech.glide;

import com.selviro.ai.data.VoiceAssistantTask;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * App code that R8 moved into this package (not part of Glide): the voice assistant's command
 * table. a maps each spoken phrase to its task; parse finds the task whose phrase the recognised
 * sentence contains (the longest phrase wins), or null for free chat.
 */
public final class g_2 {
    public final int kind;
    public final HashMap<String, VoiceAssistantTask> a = new HashMap<>();

    public g_2(int kind) {
        this.kind = kind;
    }

    public VoiceAssistantTask parse(String text) {
        if (text == null) {
            return null;
        }
        String sentence = normalize(text);
        VoiceAssistantTask found = null;
        int length = 0;
        for (Map.Entry<String, VoiceAssistantTask> entry : a.entrySet()) {
            String phrase = normalize(entry.getKey());
            if (!phrase.isEmpty() && sentence.contains(phrase) && phrase.length() > length) {
                found = entry.getValue();
                length = phrase.length();
            }
        }
        return found;
    }

    public VoiceAssistantTask parseTask(String text) {
        return parse(text);
    }

    private static String normalize(String text) {
        return text.replaceAll("[\\p{P}\\p{Z}\\s]", "").toLowerCase(Locale.ROOT);
    }
}
