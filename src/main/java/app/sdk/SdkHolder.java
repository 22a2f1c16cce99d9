/*
 * Static slot for one shared CallbackAdapter; it stays null until some code assigns it.
 */
package app.sdk;

import app.bridge.CallbackAdapter;

public class SdkHolder {
    public static CallbackAdapter instance;
}
