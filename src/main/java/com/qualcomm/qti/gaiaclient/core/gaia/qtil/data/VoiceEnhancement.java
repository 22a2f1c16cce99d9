package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data;

import java.util.Objects;

/**
 * Capability of the device.
 */
public class VoiceEnhancement {

    private final int capabilityId;
    private final Capability capability;
    private final int version;

    public VoiceEnhancement(int capabilityId, int version) {
        this.capabilityId = capabilityId;
        this.version = version;
        // The capability is derived from the id, so both fields always describe the same value.
        this.capability = Capability.valueOf(capabilityId);
    }

    /**
     * Constructor.
     *
     * @param capability The capability.
     * @param version    One of version of the capability.
     */
    public VoiceEnhancement(Capability capability, int version) {
        // The id is taken from the capability to keep the two consistent. A null capability throws
        // NullPointerException here.
        this.capabilityId = capability.getValue();
        this.version = version;
        this.capability = capability;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) return true;
        // Because classes must match exactly, an instance is never equal to a subclass instance.
        if(other == null || getClass() != other.getClass()) return false;

        VoiceEnhancement otherVoiceEnhancement = (VoiceEnhancement)other;
        return this.capabilityId == otherVoiceEnhancement.capabilityId &&
                this.version == otherVoiceEnhancement.version &&
                this.capability == otherVoiceEnhancement.capability;
    }

    /**
     * @return The capability.
     */
    public Capability getCapability() {
        return capability;
    }

    /**
     * @return The id of the capability.
     */
    public int getCapabilityId() {
        return capabilityId;
    }

    /**
     * @return One of the capability version.
     */
    public int getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects get equal hash
        // codes.
        return Objects.hash(capabilityId, version, capability);
    }

}
