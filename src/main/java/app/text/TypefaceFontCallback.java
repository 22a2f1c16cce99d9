/*
 * Sets a typeface on a CallbackHost once loading ends: the loaded one on success, or the typeface
 * given at construction on failure.
 */
package app.text;

import android.graphics.Typeface;

import app.core2.CallbackHost;

import app.ui.AddressValidator;

public final class TypefaceFontCallback extends AddressValidator {
  
  public final CallbackHost target;
  public final Typeface typeface;
  /**
   * While true, neither outcome changes the target.
   */
  public boolean cancelled;
  
  public TypefaceFontCallback(final CallbackHost target, final Typeface typeface) {
    this.typeface = typeface;
    this.target = target;
  }

  @Override
  public final void onTypefaceFailed(int reason) {
    if (!this.cancelled) this.target.setTypeface(this.typeface);
  }

  @Override
  public final void onTypefaceLoaded(Typeface typeface, boolean synchronous) {
    if (!this.cancelled) this.target.setTypeface(typeface);
  }

}
