/*
 * Groups a RemoteResourceCleaner with two untyped values, first and second.
 */
package model;

import app.speech2.RemoteResourceCleaner;

public class ChatDrawTask {
    public RemoteResourceCleaner cleaner;
    public Object first;
    public Object second;
}
