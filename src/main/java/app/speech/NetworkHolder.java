package app.speech;

import app.interceptor.HttpClient;

/**
 * A single HttpClient instance is shared process-wide, created when this class first loads.
 */
public abstract class NetworkHolder {
    public static final HttpClient client = new HttpClient(4);
    /** The AI module's own open screens (its BaseActivity adds and removes each): FeatureAi.finishAll closes these. */
    public static final HttpClient activityStack = new HttpClient(4);
}
