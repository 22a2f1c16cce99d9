/*
 * Holds the shareable state behind a shape drawable: appearance model, path, elevation, tints,
 * padding, scale, alpha, translation, insets and paint style. newDrawable builds a DeviceScanModel
 * on this state. The copy constructor carries every field across, so a drawable built from a copy
 * starts out identical.
 */
package app.shape;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapePath;

public class ShapeDrawableState extends Drawable.ConstantState {

    public ShapeAppearanceModel shapeModel;

    /**
     * Null when the state is built from a model alone; a copy shares the source's path object.
     */
    public ShapePath shapePath;
    public float elevation;
    public ColorStateList fillTint = null;
    public ColorStateList strokeTint = null;
    public ColorStateList iconTint = null;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public Rect padding = null;
    public float scaleX;
    public float scaleY;
    public int alpha;
    public float translateX;
    public float translateY;
    public int insetLeft;
    public int insetTop;
    public Paint.Style style;

    @Override
    public final int getChangingConfigurations() {
        // Returning 0 reports that no configuration change affects this state.
        return 0;
    }

    @Override
    public Drawable newDrawable() {
        // The new drawable is given this same state object, and its dirty flag is set before it is
        // returned.
        DeviceScanModel materialShapeDrawable = new DeviceScanModel(this);
        materialShapeDrawable.dirty = true;
        return materialShapeDrawable;
    }

    public ShapeDrawableState(ShapeDrawableState orig) {
        // The defaults are assigned first and then overwritten from orig, so every field ends up
        // with orig's value.
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        this.alpha = 255;
        this.translateX = 0.0F;
        this.translateY = 0.0F;
        this.insetLeft = 0;
        this.insetTop = 0;
        this.style = Paint.Style.FILL_AND_STROKE;
        // The model, the path and the three tint lists are shared by reference, not duplicated, so
        // a change to the shared path shows in both states.
        this.shapeModel = orig.shapeModel;
        this.shapePath = orig.shapePath;
        this.elevation = orig.elevation;
        this.fillTint = orig.fillTint;
        this.strokeTint = orig.strokeTint;
        this.tintMode = orig.tintMode;
        this.iconTint = orig.iconTint;
        this.alpha = orig.alpha;
        this.scaleX = orig.scaleX;
        this.insetTop = orig.insetTop;
        this.scaleY = orig.scaleY;
        this.translateX = orig.translateX;
        this.translateY = orig.translateY;
        this.insetLeft = orig.insetLeft;
        this.style = orig.style;
        // Only the padding is copied into a new Rect, so edits to one state's padding don't reach
        // the other; a null padding stays null.
        if (orig.padding != null) {
            this.padding = new Rect(orig.padding);
        }

    }

    public ShapeDrawableState(ShapeAppearanceModel shapeModel) {
        // Starting values are unit scale, full alpha of 255, no translation or insets and
        // FILL_AND_STROKE style. The tints stay null and tintMode stays SRC_IN from the field
        // initializers.
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        this.alpha = 255;
        this.translateX = 0.0F;
        this.translateY = 0.0F;
        this.insetLeft = 0;
        this.insetTop = 0;
        this.style = Paint.Style.FILL_AND_STROKE;
        this.shapeModel = shapeModel;
        this.shapePath = null;
    }
}
