/*
 * Corner-size operator that leaves relative corner sizes untouched and wraps every other size in
 * an AdjustedCornerSize with the stored radius.
 */
package app.shape;

import com.google.android.material.shape.AdjustedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class ScaledCornerFactory implements ShapeAppearanceModel.CornerSizeUnaryOperator {
    public final float radius;

    public ScaledCornerFactory(float radius) {
        this.radius = radius;
    }

    @Override
    public final CornerSize apply(CornerSize shapeModel) {
        // A RelativeCornerSize comes back as the same instance. A null input is not an instance of
        // it, so null gets wrapped too.
        return shapeModel instanceof RelativeCornerSize ? shapeModel : new AdjustedCornerSize(this.radius, shapeModel);
    }
}
