package z3;

/** Where an animation is when a value is asked for: the keyframe span, its values and progress. */
public class FrameInfo {
    public float startFrame;
    public float endFrame;
    public Object startValue;
    public Object endValue;
    public float linearProgress;
    public float interpolatedProgress;
    public float overallProgress;
}
