package quirks;

/** Marker of a camera quirk that needs the quirk-tolerant capture session. */
public final class SessionDeviceQuirk {
}
