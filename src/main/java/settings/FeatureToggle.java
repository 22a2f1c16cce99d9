package settings;

/** An on/off earphone feature (anti-leak, auto shutdown), with the code the earphone uses. */
public enum FeatureToggle {
    OFF(0),
    ON(1);

    public final int code;

    FeatureToggle(int code) {
        this.code = code;
    }
}
