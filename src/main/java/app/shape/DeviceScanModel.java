/*
 * Paints one rectangle over the drawable's bounds: a fill and/or a stroke, per the shared state's
 * style. Colours are resolved from the state's tint lists lazily in draw() whenever dirty is set.
 * A colour filter goes straight onto both paints.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The drawable a ShapeDrawableState makes: its bounds filled with the state's fill tint (and
 * stroked with its stroke tint) at the state's alpha. dirty marks that the paint must be
 * rebuilt from the state before the next draw.
 */
public final class DeviceScanModel extends Drawable {
    public final ShapeDrawableState state;
    /**
     * Set by setAlpha so the next draw re-reads the tints and alpha from the shared state.
     */
    public boolean dirty;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DeviceScanModel(ShapeDrawableState state) {
        this.state = state;
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas) {
        if (dirty) {
            int[] drawableState = getState();
            // The tint is resolved against the drawable's current state set (for example pressed);
            // a missing tint gives colour 0, which is fully transparent.
            fillPaint.setColor(state.fillTint != null ? state.fillTint.getColorForState(drawableState, state.fillTint.getDefaultColor()) : 0);
            strokePaint.setColor(state.strokeTint != null ? state.strokeTint.getColorForState(drawableState, state.strokeTint.getDefaultColor()) : 0);
            // Alpha is applied after setColor because setColor replaces the paint's alpha with the
            // colour's own.
            fillPaint.setAlpha(state.alpha);
            strokePaint.setAlpha(state.alpha);
            dirty = false;
        }
        Rect bounds = getBounds();
        // STROKE skips the fill and FILL skips the stroke; FILL_AND_STROKE draws both, and the
        // stroke also needs a stroke tint.
        if (state.style != Paint.Style.STROKE) {
            canvas.drawRect(bounds, fillPaint);
        }
        if (state.style != Paint.Style.FILL && state.strokeTint != null) {
            canvas.drawRect(bounds, strokePaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        state.alpha = alpha;
        dirty = true;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Unlike alpha, the filter needs no dirty pass because it lives only on the paints.
        fillPaint.setColorFilter(colorFilter);
        strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public ConstantState getConstantState() {
        // The shared state is returned as the constant state.
        return state;
    }
}
