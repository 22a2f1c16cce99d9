/*
 * Delivers mind-map text to the record-summary screen. Mode 0 passes it to the activity's
 * updateMindMapText, and any other mode calls the page's updateMarkmap function in the mind-map
 * WebView with an escaped string.
 */
package app.ui.handlers2;

import com.selviro.ai.ui.RecordSummaryActivity;

import java.util.Locale;

import app.databinding.RecordSummaryBinding;

public final class MarkmapUpdateTask implements Runnable {

    public final int mode;
    public final RecordSummaryActivity activity;
    public final String text;

    public MarkmapUpdateTask(RecordSummaryActivity activity, String text, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        String text = this.text;
        RecordSummaryActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.updateMindMapText(text);
                break;
            default:
                // The text is escaped before it is placed between single quotes, so its content
                // cannot end the JavaScript string literal early.
                String js = "updateMarkmap('" + toJsStringContent(text) + "')";
                ((RecordSummaryBinding) activity.binding).wvMindMap.evaluateJavascript(js, null);
                break;
        }
    }

    private static String toJsStringContent(String s) {
        if (s == null) {
            return "";
        }
        // The capacity leaves 16 spare characters for escapes, which the builder grows past when
        // needed.
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == '&'
                    || c == '\u2028' || c == '\u2029') {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

}
