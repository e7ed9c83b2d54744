/*
 * Reads theme color attributes through MaterialAttributes and turns them into ARGB ints or
 * ColorStateLists, in throwing, null-returning and defaulting variants. Helpers scale alpha, blend
 * colors and judge lightness with ColorUtils. Every single-color lookup ends in
 * getColorFromTypedValue, which prefers a referenced color resource over the raw value.
 */
package colors;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

public abstract class ColorResolver {
   public static int withAlpha(int color, int alpha) {
      // Scales the existing alpha rather than replacing it, with integer truncation; alpha 128
      // with 128 gives 128 * 128 / 255 = 64.
      alpha = Color.alpha(color) * alpha / 255;
      return ColorUtils.setAlphaComponent(color, alpha);
   }

   public static int resolveColorOrDefault(Context context, int attribute, int defaultColor) {
      // A missing attribute keeps defaultColor.
      Integer resolved = resolveColorOrNull(context, attribute);
      if (resolved != null) {
         defaultColor = resolved;
      }

      return defaultColor;
   }

   public static int resolveColorOrThrow(Context context, int attribute, String errorMessage) {
      return getColorFromTypedValue(context, MaterialAttributes.resolveTypedValueOrThrow(context, attribute, errorMessage));
   }

   public static int resolveViewColor(View view, int attribute) {
      return getColorFromTypedValue(view.getContext(), MaterialAttributes.resolveTypedValueOrThrow(view, attribute));
   }

   public static int resolveViewColorOrDefault(View view, int attribute, int defaultColor) {
      return resolveColorOrDefault(view.getContext(), attribute, defaultColor);
   }

   public static Integer resolveColorOrNull(Context context, int attribute) {
      TypedValue value = MaterialAttributes.resolve(context, attribute);
      return value != null ? getColorFromTypedValue(context, value) : null;
   }

   /**
    * Returns null when the attribute is missing or its inline value is 0. A resource reference
    * yields the full state list, and an inline color yields a single-color list.
    */
   public static ColorStateList resolveColorStateList(Context context, int attribute) {
      TypedValue value = MaterialAttributes.resolve(context, attribute);
      if (value == null) {
         return null;
      } else if (value.resourceId != 0) {
         return ContextCompat.getColorStateList(context, value.resourceId);
      } else {
         return value.data != 0 ? ColorStateList.valueOf(value.data) : null;
      }
   }

   public static boolean isLightColor(int color) {
      boolean light;
      // Luminance above 0.5 counts as light, and the int 0, fully transparent, is never light.
      if (color != 0 && ColorUtils.calculateLuminance(color) > 0.5D) {
         light = true;
      } else {
         light = false;
      }

      return light;
   }

   public static int blendColors(int backgroundColor, int overlayColor) {
      // ColorUtils takes the foreground first, so the overlay is drawn over the background.
      return ColorUtils.compositeColors(overlayColor, backgroundColor);
   }

   public static int blendWithAlpha(int backgroundColor, int overlayColor, float alphaFraction) {
      // The overlay's alpha is multiplied by alphaFraction and rounded before blending; alpha 200
      // with 0.5 gives 100.
      float overlayAlpha = Color.alpha(overlayColor);
      return blendColors(backgroundColor, ColorUtils.setAlphaComponent(overlayColor, Math.round(overlayAlpha * alphaFraction)));
   }

   public static int blendViewColors(View view, int backgroundAttribute, int overlayAttribute, float alphaFraction) {
      return blendWithAlpha(resolveViewColor(view, backgroundAttribute), resolveViewColor(view, overlayAttribute), alphaFraction);
   }

   private static int getColorFromTypedValue(Context context, TypedValue value) {
      // A nonzero resourceId means the attribute points to a color resource, which is resolved;
      // otherwise data holds the color itself.
      return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
   }
}
