package app.speech;

import app.interceptor.HttpClient;

/**
 * A single HttpClient instance is shared process-wide, created when this class first loads.
 */
public abstract class NetworkHolder {
    public static final HttpClient client = new HttpClient(4);
}
