/*
 * Reads a text appearance style into fields once, then resolves its Typeface and applies colour,
 * shadow, size and letter spacing to a TextPaint. A font is found in this order: a cached font
 * resource, a synchronous resource load, then the family name, then the family index. A fallback
 * font is applied at once and swapped out when an asynchronous load finishes. The fontResolved
 * flag is shared with TextAppearanceFontCallback and ends every later load attempt once any
 * attempt has completed.
 */
package app.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.resources.MaterialResources;
import com.talvelia.audio.R;

import app.ui.AddressValidator;

public final class TextAppearance {

  public final ColorStateList textColor;
  public float textSize;
  public final String fontFamilyName;
  public final int fontFamilyIndex;
  public final int textStyle;
  public final int fontId;
  /**
   * Once true, loadFont returns the stored font without trying again, and loadFontAsync reports it
   * synchronously.
   */
  public boolean fontResolved;
  public Typeface font;
  public final ColorStateList shadowColor;
  public final float shadowRadius;
  public final float shadowDx;
  public final float shadowDy;
  public final boolean hasLetterSpacing;
  public final float letterSpacing;

  public TextAppearance(final Context context, final int id) {
    this.fontResolved = false;
    // The numeric indices below are positions in R.styleable.TextAppearance and must match its
    // order.
    final TypedArray attributes = context.obtainStyledAttributes(id, R.styleable.TextAppearance);
    this.textSize = attributes.getDimension(0, 0.0F);
    this.textColor = MaterialResources.getColorStateList(context, attributes, 3);
    MaterialResources.getColorStateList(context, attributes, 4);
    MaterialResources.getColorStateList(context, attributes, 5);
    this.textStyle = attributes.getInt(2, 0);
    this.fontFamilyIndex = attributes.getInt(1, 1);
    // When the attribute at index 12 is present it wins, and index 10 is used only when it is
    // absent. Both the resource id and the name come from the same index.
    final int fontFamilyId = attributes.hasValue(12) ? 12 : 10;
    this.fontId = attributes.getResourceId(fontFamilyId, 0);
    this.fontFamilyName = attributes.getString(fontFamilyId);
    attributes.getBoolean(14, false);
    this.shadowColor = MaterialResources.getColorStateList(context, attributes, 6);
    this.shadowDx = attributes.getFloat(7, 0.0F);
    this.shadowDy = attributes.getFloat(8, 0.0F);
    this.shadowRadius = attributes.getFloat(9, 0.0F);
    attributes.recycle();
    final TypedArray spacingAttributes = context.obtainStyledAttributes(id, R.styleable.MaterialTextAppearance);
    // Records whether spacing was set at all, so applyToPaint leaves the paint's existing spacing
    // alone when the style has none.
    this.hasLetterSpacing = spacingAttributes.hasValue(0);
    this.letterSpacing = spacingAttributes.getFloat(0, 0.0F);
    spacingAttributes.recycle();
  }

  /**
   * Only fills font when it is still null, so a font that was already loaded is kept.
   */
  public void ensureTypeface() {
    if (this.font == null && this.fontFamilyName != null) {
      // Try to create the font family from the name.
      this.font = Typeface.create(this.fontFamilyName, this.textStyle);
    }
    if (this.font == null) {
      // Create a font from index.
      switch (this.fontFamilyIndex) {
        case 1:
          this.font = Typeface.SANS_SERIF;
          break;
        case 2:
          this.font = Typeface.SERIF;
          break;
        case 3:
          this.font = Typeface.MONOSPACE;
          break;
        default:
          this.font = Typeface.DEFAULT;
          break;
      }
      
      // Applies textStyle to the chosen family. For example, an index of 2 with style 1 gives bold
      // serif.
      this.font = Typeface.create(this.font, this.textStyle);
    }
  }
  
  public Typeface loadFont(final Context context) {
    if (this.fontResolved) return this.font;
    if (!context.isRestricted()) {
      try {
        // Re-creating the font with textStyle makes the loaded resource carry the style requested
        // by the appearance.
        this.font = ResourcesCompat.getFont(context, this.fontId);
        if (this.font != null) {
          this.font = Typeface.create(this.font, this.textStyle);
        }
      } catch (final UnsupportedOperationException | Resources.NotFoundException e) {
        // Falls back to the family name or index below.
      } catch (final Exception e) {
        Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
      }
    }
    // Always runs, so a failed or missing resource still leaves a non-null font before the attempt
    // is marked resolved.
    this.ensureTypeface();
    this.fontResolved = true;
    return this.font;
  }

  public void loadFontAsync(final Context context, final AddressValidator callback) {
    // A cached resource loads without waiting; otherwise a fallback is set at once so the callback
    // always has something to report.
    if (this.hasFontResource(context)) {
      this.loadFont(context);
    } else {
      this.ensureTypeface();
    }
    // With no font resource id there is nothing to fetch, so the fallback counts as final.
    if (this.fontId == 0) this.fontResolved = true;
    
    if (this.fontResolved) {
      callback.onTypefaceLoaded(this.font, true);
      return;
    }
    
    try {
      final ResourcesCompat.FontCallback fontCallback = new TextAppearanceFontCallback(this, callback);
      if (context.isRestricted()) {
        // A restricted context cannot load resources, so the callback reports failure reason -4
        // instead of starting a fetch.
        fontCallback.callbackFailAsync(-4, null);
        return;
      }
      ResourcesCompat.getFont(context, this.fontId, new TypedValue(), 0, fontCallback);
    } catch (final Resources.NotFoundException e) {
      // A missing resource reports reason 1, and any other error reports -3. Both also mark the
      // attempt resolved.
      this.fontResolved = true;
      callback.onTypefaceFailed(1);
    } catch (final Exception e) {
      Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
      this.fontResolved = true;
      callback.onTypefaceFailed(-3);
    }
  }
  
  /**
   * Reports only whether the font is already in the ResourcesCompat cache; it never starts a load.
   */
  public boolean hasFontResource(final Context context) {
    Typeface create = null;
    if (this.fontId == 0) create = null;
    else if (!context.isRestricted()) create = ResourcesCompat.getCachedFont(context, this.fontId);
    return create != null;
  }
  
  public void updateDrawState(final Context context, final TextPaint drawState, final AddressValidator callback) {
    this.applyFontAsync(context, drawState, callback);
    int textColor = android.graphics.Color.BLACK;
    if (this.textColor != null) {
      // The paint's drawableState picks the colour for the current state. With no colour list the
      // text is black, and with no shadow list the shadow colour is 0.
      textColor = this.textColor.getColorForState(drawState.drawableState, this.textColor.getDefaultColor());
    }
    
    drawState.setColor(textColor);
    int shadowColor = 0;
    if (this.shadowColor != null) {
      shadowColor = this.shadowColor.getColorForState(drawState.drawableState, this.shadowColor.getDefaultColor());
    }
    
    drawState.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, shadowColor);
  }
  
  public void applyFontAsync(final Context context, final TextPaint paint, final AddressValidator callback) {
    // A cached font is applied directly. Otherwise the fallback is applied now and replaced
    // through TextPaintFontCallback when the load completes.
    if (this.hasFontResource(context)) this.applyToPaint(context, paint, this.loadFont(context));
    else {
      this.ensureTypeface();
      this.applyToPaint(context, paint, this.font);
      this.loadFontAsync(context, new TextPaintFontCallback(this, context, paint, callback));
    }
  }
  
  public void applyToPaint(final Context context, final TextPaint drawState, final Typeface tf) {
    final Typeface adjustedTypeface = FontUtils.createWeightAdjustedTypeface(context.getResources().getConfiguration(), tf);
    final Typeface fontToSet = adjustedTypeface != null ? adjustedTypeface: tf;
    drawState.setTypeface(fontToSet);
    // Style bits the typeface lacks are faked. For example, textStyle 3 (bold italic) on a bold
    // font gives 3 & ~1 = 2, so italic is drawn with a -0.25 skew and no fake bold.
    final int fakeStyle = this.textStyle & ~fontToSet.getStyle();
    drawState.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
    drawState.setTextSkewX((fakeStyle & Typeface.ITALIC) != 0 ? -0.25f: 0);
    drawState.setTextSize(this.textSize);
    if (this.hasLetterSpacing) drawState.setLetterSpacing(this.letterSpacing);
  }

}
