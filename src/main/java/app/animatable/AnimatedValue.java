package app.animatable;

import app.keyframe.KeyframeAnimation;
import java.util.List;

/** A value animated through keyframes. */
public interface AnimatedValue {
    KeyframeAnimation createAnimation();

    List getKeyframes();

    boolean isStatic();
}
