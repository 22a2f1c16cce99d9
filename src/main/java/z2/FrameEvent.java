package z2;

/** The operation finished successfully. */
public class FrameEvent extends Operation.State {
}
