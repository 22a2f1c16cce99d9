package app.animationvalue;

/** One keyframe of an animated value; static when start and end values are equal. */
public class AnimationFrame {
    public Object startValue;
    public Object endValue;

    public boolean isStatic() {
        return startValue == null ? endValue == null : startValue.equals(endValue);
    }
}
