package settings;

/** The voice-prompt language, with the code the earphone uses for it. */
public enum EffectType {
    ZH(0),
    EN(1);

    public final int code;

    EffectType(int code) {
        this.code = code;
    }
}
