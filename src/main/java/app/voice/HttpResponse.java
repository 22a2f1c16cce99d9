package app.voice;

import okhttp3.ResponseBody;

/** The HTTP status of an answer, and its unread body where the receiver reads it itself. */
public final class HttpResponse {
    public final int code;
    public final String message;
    public final ResponseBody body;
    public final String url;

    public HttpResponse(int code, String message, ResponseBody body, String url) {
        this.code = code;
        this.message = message;
        this.body = body;
        this.url = url;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    @Override
    public String toString() {
        return "Response{code=" + code + ", message=" + message + ", url=" + url + '}';
    }
}
