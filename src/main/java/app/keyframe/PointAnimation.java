package app.keyframe;

import java.util.List;

/** An animation that stays on one keyframe (kind 1). */
public class PointAnimation extends KeyframeAnimation {
    public final int kind;

    public PointAnimation(int kind, List keyframes) {
        super(keyframes);
        this.kind = kind;
    }
}
