package za;

import android.graphics.Matrix;
import android.widget.ImageView;

/** Zoom state of a zoomable image: the extra matrix m on top of the fitted image, up to scale e. */
public class j_2 {
    public final Matrix m = new Matrix();
    public float e = 3.0f;
    public ImageView view;
    private final float[] values = new float[9];

    /** The current zoom. */
    public float d() {
        m.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /** Shows the image with the current matrix. */
    public void a() {
        if (view != null) {
            view.setImageMatrix(m);
        }
    }
}
