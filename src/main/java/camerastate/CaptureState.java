package camerastate;

/** The 3A states of a capture result. */
public final class CaptureState {
    private final AfState afState;
    private final AeState aeState;
    private final AwbState awbState;

    public CaptureState(AfState afState, AeState aeState, AwbState awbState) {
        this.afState = afState;
        this.aeState = aeState;
        this.awbState = awbState;
    }

    public AfState getAfState() { return afState; }
    public AeState getAeState() { return aeState; }
    public AwbState getAwbState() { return awbState; }
}
