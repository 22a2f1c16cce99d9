/*
 * Holds the single shared SdkInitManager, created when this class first loads.
 */
package app.speech;

public abstract class SdkInitHolder {
    public static final SdkInitManager instance = new SdkInitManager();
}
