package camerastate;

/** Auto-focus state of a capture result. */
public enum AfState {
    UNKNOWN, INACTIVE, SCANNING, PASSIVE_FOCUSED, LOCKED_FOCUSED, LOCKED_NOT_FOCUSED
}
