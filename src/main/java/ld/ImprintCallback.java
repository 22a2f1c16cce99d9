package ld;

/** Handles imprint answers for the uploader that registered it. */
public final class ImprintCallback {
    public final Object owner;

    public ImprintCallback(Object owner) {
        this.owner = owner;
    }
}
