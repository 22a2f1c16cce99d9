package app.device;

import java.util.UUID;

/** The classic Bluetooth serial-port profile the QC earphones talk over. */
public final class SppSocketConfig {
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /** How long a connect may stay in "connecting" before it counts as failed. */
    public static final long CONNECT_TIMEOUT_MS = 15000L;

    private SppSocketConfig() {
    }
}
