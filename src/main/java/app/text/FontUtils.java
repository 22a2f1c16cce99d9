/*
 * Derives a Typeface whose weight follows the system font weight adjustment, available from
 * Android 12. When the adjustment is unset, zero, or the input typeface is null, it returns null,
 * and callers such as TextAppearance.applyToPaint then keep the original typeface.
 */
package app.text;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;

public abstract class FontUtils {
  
  public static Typeface createWeightAdjustedTypeface(final Configuration config, final Typeface tf) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      final int fontWeightAdjustment = AppCallbacks.getFontWeightAdjustment(config);
      // Integer.MAX_VALUE is the platform's undefined adjustment value, so it counts as no
      // adjustment, like zero.
      if (fontWeightAdjustment != Integer.MAX_VALUE && fontWeightAdjustment != 0 && tf != null) {
        final int weight = com.bumptech.glide.c_2.l(tf.getWeight() + AppCallbacks.getFontWeightAdjustment(config), 1, 1000);
        return Typeface.create(tf, weight, tf.isItalic());
      }
    }
    return null;
  }
  
}
