package app.keyframe;

import java.util.List;

/** An animation that runs through its keyframes in order. */
public class SingleSequence extends KeyframeAnimation {
    public SingleSequence(List keyframes) {
        super(keyframes);
    }
}
