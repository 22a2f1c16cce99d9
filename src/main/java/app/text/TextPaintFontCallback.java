/*
 * Wraps a caller's callback so an asynchronously loaded typeface is first applied to the given
 * TextPaint through TextAppearance.applyToPaint. Failures are only forwarded, which leaves the
 * fallback font that applyFontAsync already set on the paint.
 */
package app.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import app.ui.AddressValidator;

public final class TextPaintFontCallback extends AddressValidator {
  
  public final AddressValidator callback;
  public final Context context;
  public final TextAppearance textAppearance;
  public final TextPaint paint;
  
  public TextPaintFontCallback(final TextAppearance appearance, final Context context, final TextPaint paint, final AddressValidator callback) {
    this.textAppearance = appearance;
    this.context = context;
    this.paint = paint;
    this.callback = callback;
  }
  
  @Override
  public final void onTypefaceFailed(int reason) {
    this.callback.onTypefaceFailed(reason);
  }

  @Override
  public final void onTypefaceLoaded(Typeface typeface, boolean synchronous) {
    // The paint is updated before the wrapped callback runs, so that callback sees the final size,
    // style and spacing.
    this.textAppearance.applyToPaint(this.context, this.paint, typeface);
    this.callback.onTypefaceLoaded(typeface, synchronous);
  }
  
}
