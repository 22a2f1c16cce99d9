/*
 * Holds the keyframe list exactly as passed in, sharing the caller's list.
 */
package app.keyframe;

import java.util.List;

/** An animation over keyframes. */
public class KeyframeAnimation {
    public final List keyframes;

    public KeyframeAnimation(List keyframes) {
        this.keyframes = keyframes;
    }
}
