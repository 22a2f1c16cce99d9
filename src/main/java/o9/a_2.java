package o9;

import com.google.zxing.ResultPoint;

/** A QR alignment pattern found at (x, y), with the module size measured there. */
public final class a_2 extends ResultPoint {
    public final float estimatedModuleSize;

    public a_2(float x, float y, float estimatedModuleSize) {
        super(x, y);
        this.estimatedModuleSize = estimatedModuleSize;
    }

    /** True when (i, j) and moduleSize are close enough to be this same pattern. */
    public boolean aboutEquals(float moduleSize, float i, float j) {
        if (Math.abs(i - getY()) <= moduleSize && Math.abs(j - getX()) <= moduleSize) {
            float moduleSizeDiff = Math.abs(moduleSize - estimatedModuleSize);
            return moduleSizeDiff <= 1.0f || moduleSizeDiff <= estimatedModuleSize;
        }
        return false;
    }

    /** The average of this pattern and a new sighting. */
    public a_2 combine(float i, float j, float newModuleSize) {
        return new a_2((getX() + j) / 2.0f, (getY() + i) / 2.0f, (estimatedModuleSize + newModuleSize) / 2.0f);
    }
}
