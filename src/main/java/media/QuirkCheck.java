package media;

import app.interceptor.HttpClient;

/** Whether the capture session must tolerate device quirks: when the set holds this check itself. */
public final class QuirkCheck {
    public final boolean required;

    public QuirkCheck(HttpClient quirks) {
        this.required = quirks.contains(QuirkCheck.class);
    }
}
