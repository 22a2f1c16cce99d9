// Stand-in helper for the iFlytek SparkChain translation engines (ITS, and the translation that RTASR
// and AST give): English <-> Chinese, word by word, from the word list words.txt beside this file
// (its top says how). Other language pairs are not translated (null).
package com.iflytek.sparkchain.core.its;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Words {
    private static final Map<String, String> EN_CN = new HashMap<>();
    private static final Map<String, String> CN_EN = new HashMap<>();
    private static final Pattern EN_TOKEN = Pattern.compile("[A-Za-z']+|[0-9]+|[^\\sA-Za-z0-9']");
    private static int longestCn = 1;

    static {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                Words.class.getResourceAsStream("words.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] entry = line.split("\t");
                String cn = entry.length > 1 ? entry[1] : "";
                EN_CN.put(entry[0].toLowerCase(Locale.ROOT), cn);
                if (!cn.isEmpty() && !CN_EN.containsKey(cn)) {
                    CN_EN.put(cn, entry[0]);
                    longestCn = Math.max(longestCn, cn.length());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Words() {
    }

    /** The text in the other language ("cn" or "en"), the same text when both are one, or null for other pairs. */
    public static String translate(String text, String from, String to) {
        if (from != null && from.equals(to)) {
            return text;
        }
        if ("en".equals(from) && "cn".equals(to)) {
            return toChinese(text);
        }
        if ("cn".equals(from) && "en".equals(to)) {
            return toEnglish(text);
        }
        return null;
    }

    /** "cn" when the text holds Chinese characters, else "en". */
    public static String language(String text) {
        return text.matches("(?s).*[\\u3400-\\u9fff].*") ? "cn" : "en";
    }

    static String toChinese(String text) {
        List<String> tokens = new ArrayList<>();
        Matcher m = EN_TOKEN.matcher(text);
        while (m.find()) {
            tokens.add(m.group());
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < tokens.size(); ) {
            int n = Math.min(3, tokens.size() - i);
            for (; n > 0; n--) {
                String key = String.join(" ", tokens.subList(i, i + n)).toLowerCase(Locale.ROOT);
                String cn = EN_CN.get(key);
                if (cn != null) {
                    out.append(cn);
                    break;
                }
            }
            if (n == 0) {
                String word = tokens.get(i);
                // A word kept as it is stands apart from the Latin word before it.
                if (out.length() > 0 && Character.isLetterOrDigit(out.charAt(out.length() - 1))
                        && Character.isLetterOrDigit(word.charAt(0))) {
                    out.append(' ');
                }
                out.append(word);
                n = 1;
            }
            i += n;
        }
        return out.toString();
    }

    static String toEnglish(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int n = Math.min(longestCn, text.length() - i);
            String en = null;
            for (; n > 0; n--) {
                en = CN_EN.get(text.substring(i, i + n));
                if (en != null) {
                    break;
                }
            }
            String word = en != null ? en : text.substring(i, i + 1);
            n = Math.max(n, 1);
            i += n;
            if (Character.isWhitespace(word.charAt(0))) {
                continue;
            }
            if (out.length() > 0 && Character.isLetterOrDigit(word.charAt(0))
                    && out.charAt(out.length() - 1) != ' ') {
                out.append(' ');
            }
            out.append(word);
            if (en == null && Character.isLetterOrDigit(word.charAt(0))) {
                // Latin letters and digits of the Chinese text run on as one word.
                while (i < text.length() && Character.isLetterOrDigit(text.charAt(i)) && text.charAt(i) < 0x3400) {
                    out.append(text.charAt(i++));
                }
            }
        }
        String s = out.toString();
        return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}
