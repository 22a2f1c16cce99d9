package ld;

/** Handles online-config answers for the uploader that registered it (kind 1 with imprints). */
public final class ConfigCallback {
    public final Object owner;
    public final int kind;

    public ConfigCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
