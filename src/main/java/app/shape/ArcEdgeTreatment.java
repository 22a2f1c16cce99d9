/*
 * Builds a straight diagonal corner cut: with s = interpolation * angle, the path starts at (0, s)
 * and runs to (s, 0), since sin 90° is 1 and sin 0° is 0. For example, angle 10 and interpolation
 * 0.5 give (0, 5) to (5, 0).
 */
package app.shape;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public final class ArcEdgeTreatment extends CornerTreatment {
    @Override
    public final void getCornerPath(float angle, float interpolation, ShapePath shapePath) {
        shapePath.reset(0.0F, interpolation * angle, 180.0F, 90.0F);
        double sin = Math.sin(Math.toRadians(90.0F));
        double interpolationValue = interpolation;
        double angleValue = angle;
        float x = (float)(sin * interpolationValue * angleValue);
        float y = (float)(Math.sin(Math.toRadians(0.0F)) * interpolationValue * angleValue);
        shapePath.lineTo(x, y);
    }
}
