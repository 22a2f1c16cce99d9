/*
 * Receives the result of an asynchronous font fetch started by TextAppearance.loadFontAsync,
 * stores it in that TextAppearance and passes the outcome on. Both outcomes set fontResolved, so
 * no later call fetches again.
 */
package app.text;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;
import app.ui.AddressValidator;

public final class TextAppearanceFontCallback extends ResourcesCompat.FontCallback {
  
  public final AddressValidator callback;
  public final TextAppearance textAppearance;
  
  public TextAppearanceFontCallback(final TextAppearance appearance, final AddressValidator callback) {
    this.textAppearance = appearance;
    this.callback = callback;
  }
  
  @Override
  public final void onFontRetrievalFailed(int reason) {
    this.textAppearance.fontResolved = true;
    this.callback.onTypefaceFailed(reason);
  }

  @Override
  public final void onFontRetrieved(final Typeface typeface) {
    // Applies the appearance's textStyle before storing, and reports the result as asynchronous
    // with false.
    this.textAppearance.font = Typeface.create(typeface, this.textAppearance.textStyle);
    this.textAppearance.fontResolved = true;
    this.callback.onTypefaceLoaded(this.textAppearance.font, false);
  }
  
}
