package o9;

import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;

/**
 * Looks for a QR alignment pattern (black-white-black runs of one module each) inside the box
 * (c, d, e wide, f high) of the image. b keeps the candidates seen once.
 */
public final class b_2 {
    public final BitMatrix image;
    public final ArrayList b = new ArrayList();
    public final int c;
    public final int d;
    public final int e;
    public final int f;
    public final float moduleSize;

    public b_2(BitMatrix image, int startX, int startY, int width, int height, float moduleSize) {
        this.image = image;
        this.c = startX;
        this.d = startY;
        this.e = width;
        this.f = height;
        this.moduleSize = moduleSize;
    }

    /** True when all three runs are within half a module of the module size. */
    public boolean a(int[] stateCount) {
        float maxVariance = moduleSize / 2.0f;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(moduleSize - stateCount[i]) >= maxVariance) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks the candidate ending at column j of row i vertically. A pattern seen before is
     * returned (averaged); a new one is kept in b and null returned.
     */
    public a_2 b(int i, int j, int[] stateCount) {
        int total = stateCount[0] + stateCount[1] + stateCount[2];
        float centerJ = (j - stateCount[2]) - stateCount[1] / 2.0f;
        float centerI = crossCheckVertical(i, (int) centerJ, stateCount[1] * 2, total);
        if (Float.isNaN(centerI)) {
            return null;
        }
        float estimatedModuleSize = total / 3.0f;
        for (Object o : b) {
            a_2 center = (a_2) o;
            if (center.aboutEquals(estimatedModuleSize, centerI, centerJ)) {
                return center.combine(centerI, centerJ, estimatedModuleSize);
            }
        }
        b.add(new a_2(centerJ, centerI, estimatedModuleSize));
        return null;
    }

    private float crossCheckVertical(int startI, int centerJ, int maxCount, int originalTotal) {
        int maxI = image.getHeight();
        int[] count = new int[3];
        int i = startI;
        while (i >= 0 && image.get(centerJ, i) && count[1] <= maxCount) {
            count[1]++;
            i--;
        }
        if (i < 0 || count[1] > maxCount) {
            return Float.NaN;
        }
        while (i >= 0 && !image.get(centerJ, i) && count[0] <= maxCount) {
            count[0]++;
            i--;
        }
        if (count[0] > maxCount) {
            return Float.NaN;
        }
        i = startI + 1;
        while (i < maxI && image.get(centerJ, i) && count[1] <= maxCount) {
            count[1]++;
            i++;
        }
        if (i == maxI || count[1] > maxCount) {
            return Float.NaN;
        }
        while (i < maxI && !image.get(centerJ, i) && count[2] <= maxCount) {
            count[2]++;
            i++;
        }
        if (count[2] > maxCount) {
            return Float.NaN;
        }
        int total = count[0] + count[1] + count[2];
        if (5 * Math.abs(total - originalTotal) >= 2 * originalTotal) {
            return Float.NaN;
        }
        return a(count) ? (i - count[2]) - count[1] / 2.0f : Float.NaN;
    }
}
